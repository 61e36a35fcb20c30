/*
 * A graph with a name, held in a Rule's nac list beside the unnamed left and right sides.
 */
package vlspec.rules;

/**
 * Part of the visual language specification model, read from a spec file by java.beans.XMLDecoder.
 */
public class NAC extends Graph {
	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
