/*
 * Lists the layouts a shape may use, each constant carrying a fixed integer from getValue.
 */
package vlspec.layout;

/**
 * Part of the visual language specification model.
 */
public enum LayoutKind {
	XY(0), FLOW(1), BORDER(2);

	private final int value;

	private LayoutKind(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
