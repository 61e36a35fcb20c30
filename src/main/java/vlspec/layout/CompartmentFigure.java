/*
 * Base of the figures that belong to a symbol type, Shape and Connection, adding a state and the
 * constraints that place child figures inside it.
 */
package vlspec.layout;

import java.util.ArrayList;
import java.util.List;
import vlspec.abstractsyntax.SymbolType;

/**
 * Part of the visual language specification model, read from a spec file by java.beans.XMLDecoder.
 * Setting a reference also records this object at the other end of that reference.
 */
public class CompartmentFigure extends Figure {
	/**
	 * Defaults to PRIMARY, so a figure whose file sets no state is a candidate for
	 * VLSpecUtil.getContentPaneFigure.
	 */
	private ShapeState state = ShapeState.PRIMARY;
	private SymbolType symbol;
	private List<ContainmentConstraint> constraintToChild = new ArrayList<ContainmentConstraint>();

	public ShapeState getState() {
		return state;
	}

	public void setState(ShapeState state) {
		this.state = state;
	}

	public SymbolType getSymbol() {
		return symbol;
	}

	public void setSymbol(SymbolType symbol) {
		// Appending to the symbol's figure list fixes the order in which getContentPaneFigure
		// scans them.
		this.symbol = symbol;
		if (symbol != null)
			symbol.getFigure().add(this);
	}

	public List<ContainmentConstraint> getConstraintToChild() {
		return constraintToChild;
	}
}
