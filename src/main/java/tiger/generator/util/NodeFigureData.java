/*
 * Feeds the figure templates for one node shape: state queries tell whether it is the primary or
 * icon shape, getAnchors wraps its anchors, and getConstraintValue maps its place in a
 * border-layout parent to a BorderLayout constant. The colour and border getters return fixed
 * source text.
 */
package tiger.generator.util;

import java.util.ArrayList;
import java.util.List;

import vlspec.layout.Anchor;
import vlspec.layout.ContainmentConstraint;
import vlspec.layout.LayoutKind;
import vlspec.layout.Shape;
import vlspec.layout.ShapeState;

/**
 * Generation-Data of a shape of a NodeSymbol. A shape has no colours or border of its own in the
 * specification, so it is drawn with the defaults of its figure class.
 */

public class NodeFigureData implements IFigureData {

	private Shape shape;
	private SymbolData symbolData;

	public NodeFigureData(Shape shape, SymbolData symbolData) {
		this.shape = shape;
		this.symbolData = symbolData;
	}

	/**
	 * At most one of isPrimary and isIcon is true for a shape, since both compare the same state.
	 */
	public boolean isPrimary() {
		return shape.getState() == ShapeState.PRIMARY;
	}

	public boolean isIcon() {
		return shape.getState() == ShapeState.ICON;
	}

	public SymbolData getSymbolData() {
		return symbolData;
	}

	/** Returns one GenAnchor for each anchor of the shape. */
	public List<GenAnchor> getAnchors() {
		List<GenAnchor> anchors = new ArrayList<GenAnchor>();
		// Each GenAnchor also gets the shape, in the shape's anchor order.
		for (Anchor anchor : shape.getAnchor())
			anchors.add(new GenAnchor(anchor, shape));
		return anchors;
	}

	/**
	 * Returns the BorderLayout constant for the align value of a constraint: 1 top, 2 bottom,
	 * 3 left, 4 right, any other value the center.
	 */
	public static String getBorderLayoutConstraint(ContainmentConstraint cons) {
		// E.g. align 3 gives "BorderLayout.LEFT", while 0 or 5 fall to the center.
		switch (cons.getAlign()) {
		case 1:
			return "BorderLayout.TOP";
		case 2:
			return "BorderLayout.BOTTOM";
		case 3:
			return "BorderLayout.LEFT";
		case 4:
			return "BorderLayout.RIGHT";
		default:
			return "BorderLayout.CENTER";
		}
	}

	@Override
	public String getFigureName() {
		return shape.getName();
	}

	@Override
	public String getFigureClass() {
		// Picks the draw2d class from the runtime class of the shape.
		return Helper.getFigureClass(shape.getClass());
	}

	@Override
	public boolean isVisible() {
		return true;
	}

	@Override
	public String getForegroundColor() {
		// "null" and "0" here are source text for the template, not Java nulls or numbers.
		return "null";
	}

	@Override
	public String getBorderStyle() {
		return "0";
	}

	@Override
	public String getBorderWidth() {
		return "0";
	}

	@Override
	public boolean isOpaque() {
		return true;
	}

	@Override
	public String getBackgroundColor() {
		return "null";
	}

	/**
	 * A shape inside a border layout gets its BorderLayout constant; any other shape "NULL".
	 */
	@Override
	public String getConstraintValue() {
		ContainmentConstraint cons = shape.getConstraintToParent();
		// All three tests must pass: no constraint, a parent that is not a Shape, or a parent with
		// another layout kind each give "NULL".
		if (cons != null && cons.getParent() instanceof Shape
				&& ((Shape) cons.getParent()).getLayoutManager().getKind() == LayoutKind.BORDER)
			return getBorderLayoutConstraint(cons);
		return "NULL";
	}

	@Override
	public boolean isOutline() {
		return true;
	}
}
