/*
 * Marks a compartment figure as primary or as an icon, each constant carrying a fixed integer.
 */
package vlspec.layout;

/**
 * Part of the visual language specification model.
 */
public enum ShapeState {
	PRIMARY(0), ICON(1);

	private final int value;

	private ShapeState(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
