/*
 * Names an attribute of a symbol type and holds its type as a string. textLayout collects the Text
 * figures tied to it and is filled from the Text side by Text.setAttributeType.
 */
package vlspec.abstractsyntax;

import java.util.ArrayList;
import java.util.List;
import vlspec.layout.Text;

/**
 * Part of the visual language specification model, read from a spec file by java.beans.XMLDecoder.
 */
public class AttributeType {
	private String name;
	private String type;
	private List<Text> textLayout = new ArrayList<Text>();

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

	public List<Text> getTextLayout() {
		return textLayout;
	}
}
