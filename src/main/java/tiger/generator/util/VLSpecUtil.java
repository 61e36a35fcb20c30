/*
 * Answers two questions about symbol types that generator code shares: whether one type may hold
 * another, by walking the content's super-type chain, and which figure serves as a container's
 * content pane, found by scanning the type's figures. Both methods only read the model and keep no
 * state.
 */
package tiger.generator.util;

import vlspec.abstractsyntax.SymbolType;
import vlspec.layout.CompartmentFigure;
import vlspec.layout.Shape;
import vlspec.layout.ShapeState;

/**
 * Questions about a specification that more than one generator class asks.
 */
public class VLSpecUtil {

	/**
	 * True when the container is a container node whose containable types hold the content's
	 * type or one of its super types.
	 */
	public static boolean mayContain(SymbolType container, SymbolType content) {
		if (!container.isContainerNode())
			return false;
		// Walks from the content's own type up through getSuper until null, so a container listing
		// a base type accepts every subtype; e.g. content C with super B and a container listing
		// only B: C misses, B matches, the result is true.
		for (SymbolType type = content; type != null; type = type.getSuper()) {
			if (container.getContainableType().contains(type))
				return true;
		}
		return false;
	}

	/**
	 * Returns the primary shape of the type, which holds the contents of a container, or null.
	 */
	public static Shape getContentPaneFigure(SymbolType type) {
		for (CompartmentFigure figure : type.getFigure()) {
			// The first primary Shape in list order wins, a primary Connection is skipped, and a
			// type with only icon figures gives null.
			if (figure instanceof Shape && figure.getState() == ShapeState.PRIMARY)
				return (Shape) figure;
		}
		return null;
	}
}
