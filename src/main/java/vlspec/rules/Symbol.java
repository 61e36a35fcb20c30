/*
 * Places one typed symbol in a graph, with attribute values, an optional container symbol,
 * mappings to and from other symbols and a parameter index. Only the graph reference and the
 * mappings are recorded on the other side.
 */
package vlspec.rules;

import java.util.ArrayList;
import java.util.List;
import vlspec.abstractsyntax.SymbolType;

/**
 * Part of the visual language specification model, read from a spec file by java.beans.XMLDecoder.
 * Setting a reference also records this object at the other end of that reference.
 */
public class Symbol {
	private SymbolType symbolType;
	private List<Attribute> attribute = new ArrayList<Attribute>();
	/**
	 * Setting the container does not record this on the container symbol, so containment can be
	 * read only upward, from child to container.
	 */
	private Symbol container;
	private Graph graph;
	private List<SymbolMapping> inMapping = new ArrayList<SymbolMapping>();
	private List<SymbolMapping> outMapping = new ArrayList<SymbolMapping>();
	/**
	 * Starts at -1, which is no valid list index, and keeps it until setInputParamIdx stores a
	 * position.
	 */
	private int inputParamIdx = -1;

	public SymbolType getSymbolType() {
		return symbolType;
	}

	public void setSymbolType(SymbolType symbolType) {
		this.symbolType = symbolType;
	}

	public List<Attribute> getAttribute() {
		return attribute;
	}

	public Symbol getContainer() {
		return container;
	}

	public void setContainer(Symbol container) {
		this.container = container;
	}

	public Graph getGraph() {
		return graph;
	}

	/**
	 * Appends to the graph's symbol list on every call; after a second call the earlier graph
	 * still lists this.
	 */
	public void setGraph(Graph graph) {
		this.graph = graph;
		if (graph != null)
			graph.getSymbol().add(this);
	}

	public List<SymbolMapping> getInMapping() {
		return inMapping;
	}

	public List<SymbolMapping> getOutMapping() {
		return outMapping;
	}

	public int getInputParamIdx() {
		return inputParamIdx;
	}

	public void setInputParamIdx(int inputParamIdx) {
		this.inputParamIdx = inputParamIdx;
	}
}
