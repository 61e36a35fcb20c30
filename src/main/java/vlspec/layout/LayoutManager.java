/*
 * Wraps the layout kind a Shape uses, which defaults to XY when the file names none.
 */
package vlspec.layout;

/**
 * Part of the visual language specification model, read from a spec file by java.beans.XMLDecoder.
 */
public class LayoutManager {
	private LayoutKind kind = LayoutKind.XY;

	public LayoutKind getKind() {
		return kind;
	}

	public void setKind(LayoutKind kind) {
		this.kind = kind;
	}
}
