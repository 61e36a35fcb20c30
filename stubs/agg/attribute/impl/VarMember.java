/*
 * Stand-in for the agg graph grammar library, which cannot be had: only the members that the
 * generator calls. It keeps what is built, and GraGra.save writes it as an XML file of its own.
 */
package agg.attribute.impl;

public class VarMember {

	private final String type;

	private final String name;

	private boolean inputParameter;

	VarMember(String type, String name) {
		this.type = type;
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public String getName() {
		return name;
	}

	public boolean isInputParameter() {
		return inputParameter;
	}

	public void setInputParameter(boolean inputParameter) {
		this.inputParameter = inputParameter;
	}
}
