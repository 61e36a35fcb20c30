/*
 * Declares a rule parameter by name and type string and lists its symbols. Adding a symbol here
 * does not change the Symbol, which keeps its own inputParamIdx apart from this list.
 */
package vlspec.rules;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the visual language specification model, read from a spec file by java.beans.XMLDecoder.
 */
public class Parameter {
	private String name;
	private String type;
	private List<Symbol> symbol = new ArrayList<Symbol>();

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

	public List<Symbol> getSymbol() {
		return symbol;
	}
}
