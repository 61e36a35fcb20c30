/*
 * Declares a rule variable by a name and a type, both strings kept as given and null until set.
 */
package vlspec.rules;

/**
 * Part of the visual language specification model, read from a spec file by java.beans.XMLDecoder.
 */
public class Variable {
	private String name;
	private String type;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
