/*
 * Lists the ways an anchor may be placed, each constant carrying a fixed integer from getValue.
 */
package vlspec.layout;

/**
 * Part of the visual language specification model.
 */
public enum AnchorKind {
	CHOPBOX(0), ELLIPSE(1), XY(2);

	private final int value;

	private AnchorKind(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
