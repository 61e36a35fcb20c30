/*
 * Gives one attribute of a Symbol a value as an expression string, tied to its attribute type.
 * Unlike Text, setting the type does not record this on the AttributeType.
 */
package vlspec.rules;

import vlspec.abstractsyntax.AttributeType;

/**
 * Part of the visual language specification model, read from a spec file by java.beans.XMLDecoder.
 */
public class Attribute {
	private AttributeType attributeType;
	private String expression;

	public AttributeType getAttributeType() {
		return attributeType;
	}

	public void setAttributeType(AttributeType attributeType) {
		this.attributeType = attributeType;
	}

	public String getExpression() {
		return expression;
	}

	public void setExpression(String expression) {
		this.expression = expression;
	}
}
