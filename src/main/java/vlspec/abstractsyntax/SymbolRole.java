/*
 * Marks a symbol type as node or edge, each constant carrying a fixed integer from getValue.
 */
package vlspec.abstractsyntax;

/**
 * Part of the visual language specification model.
 */
public enum SymbolRole {
	NODE(0), EDGE(1);

	private final int value;

	private SymbolRole(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
