/*
 * Describes a figure drawn as a line, with a stroke color, style and width and a router kind.
 */
package vlspec.layout;

/**
 * Part of the visual language specification model, read from a spec file by java.beans.XMLDecoder.
 */
public class Connection extends CompartmentFigure {
	/**
	 * Null until set; strokeStyle and strokeWidth default to 0 and are stored without a range
	 * check.
	 */
	private Color strokeColor;
	private int strokeStyle;
	private int strokeWidth;
	/**
	 * Defaults to NONE when the file names no router.
	 */
	private RouterKind router = RouterKind.NONE;

	public Color getStrokeColor() {
		return strokeColor;
	}

	public void setStrokeColor(Color strokeColor) {
		this.strokeColor = strokeColor;
	}

	public int getStrokeStyle() {
		return strokeStyle;
	}

	public void setStrokeStyle(int strokeStyle) {
		this.strokeStyle = strokeStyle;
	}

	public int getStrokeWidth() {
		return strokeWidth;
	}

	public void setStrokeWidth(int strokeWidth) {
		this.strokeWidth = strokeWidth;
	}

	public RouterKind getRouter() {
		return router;
	}

	public void setRouter(RouterKind router) {
		this.router = router;
	}
}
