/*
 * Holds the symbols and links of one graph; LHS, RHS, NAC and StartGraph reuse it, and
 * Symbol.setGraph and Link.setGraph add to its lists.
 */
package vlspec.rules;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the visual language specification model, read from a spec file by java.beans.XMLDecoder.
 */
public class Graph {
	private List<Symbol> symbol = new ArrayList<Symbol>();
	private List<Link> link = new ArrayList<Link>();

	public List<Symbol> getSymbol() {
		return symbol;
	}

	public List<Link> getLink() {
		return link;
	}
}
