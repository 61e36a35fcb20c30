package tiger.generator.util;

import vlspec.abstractsyntax.AttributeType;

/**
 * Generation-Data of an attributes of a symbol.
 */

public abstract class AttributeData {

	/**
	 * The corresponding attribute type.
	 */
	protected AttributeType attrType;

	/**
	 * Creates a new AttributeData instance with the given Attribute-Type.
	 * @param attrType the corresponding AttributeType-instance.
	 */
	protected AttributeData(AttributeType attrType) {
		this.attrType = attrType;
	}

	/**
	 * Returns the name of the attribute.
	 * @return the name of the attribute.
	 */
	public String getAttributeName() {
		// Reads the name from the attribute type on every call rather than keeping a copy.
		return this.attrType.getName();
	}

	/**
	 * Returns the type of the attribute.
	 * @return the corresponding AttributeType-instance
	 */
	public AttributeType getAttributeType(){
		return this.attrType;
	}

	/**
	 * Returns the datatype of the attribute, as String (between 'standard'-Class, e.g. "Integer".
	 * @return datatype of the attribute, as String (between "standard"-Class, e.g. "Integer".
	 */
	public String getAttributeDataType(){
		return Helper.getDatatypeAsWrapper(this.attrType.getType());
	}
	
	/**
	 * Returns the name of the attribute, where the first letter is converted to upper-case.
	 * @return the name of the attribute, where the first letter is converted to upper-case. 
	 */
	public String getUpperAttributeName(){
		return Helper.transformName(attrType.getName());
	}
	
}
