/*
 * Groups the symbol types and link types of a language under a name. Neither list has a setter, so
 * each is filled only by adding to the list its getter returns.
 */
package vlspec.abstractsyntax;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the visual language specification model, read from a spec file by java.beans.XMLDecoder.
 */
public class Alphabet {
	private String name;
	private List<SymbolType> symbolType = new ArrayList<SymbolType>();
	private List<LinkType> linkTypes = new ArrayList<LinkType>();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<SymbolType> getSymbolType() {
		return symbolType;
	}

	public List<LinkType> getLinkTypes() {
		return linkTypes;
	}
}
