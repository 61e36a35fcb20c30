/*
 * Lists the routers a connection may use, each constant carrying a fixed integer from getValue.
 */
package vlspec.layout;

/**
 * Part of the visual language specification model.
 */
public enum RouterKind {
	NONE(0), MANHATTAN(1), BENDPOINT(2);

	private final int value;

	private RouterKind(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
