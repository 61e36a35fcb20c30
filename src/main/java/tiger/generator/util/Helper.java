/*
 * Static string helpers used while generating source, each mapping a spec value to Java text.
 */
package tiger.generator.util;

import vlspec.layout.Color;
import vlspec.layout.Connection;
import vlspec.layout.Shape;
import vlspec.layout.Text;

/**
 * Turns names, datatypes, colours and figure classes of a specification into the Java source
 * text that the templates print.
 */
public class Helper {

	/**
	 * Pairs of primitive name and wrapper class, searched in order.
	 */
	private static final String[][] WRAPPERS = { { "int", "Integer" }, { "boolean", "Boolean" },
			{ "char", "Character" }, { "long", "Long" }, { "double", "Double" }, { "float", "Float" },
			{ "short", "Short" }, { "byte", "Byte" } };

	/**
	 * Returns the name with its first letter in upper case, e.g. "place" gives "Place".
	 */
	public static String transformName(String name) {
		// Null and empty names come back as given.
		if (name == null || name.length() == 0)
			return name;
		return Character.toUpperCase(name.charAt(0)) + name.substring(1);
	}

	/**
	 * Returns the wrapper class of a primitive type, e.g. "int" gives "Integer"; any other name
	 * is returned unchanged.
	 */
	public static String getDatatypeAsWrapper(String type) {
		// Matching is exact and case-sensitive, so "Int" stays "Int".
		for (String[] wrapper : WRAPPERS)
			if (wrapper[0].equals(type))
				return wrapper[1];
		return type;
	}

	/**
	 * Returns the Java source of an SWT colour, e.g. "new Color(null, 255, 0, 0)"; no colour gives
	 * "null".
	 */
	public static String getColorString(Color color) {
		if (color == null)
			return "null";
		return "new Color(null, " + color.getRed() + ", " + color.getGreen() + ", " + color.getBlue() + ")";
	}

	/**
	 * Returns the draw2d class that draws a figure of the given specification class.
	 */
	public static String getFigureClass(Class figureClass) {
		// Checked in this order, so a class that is both a Connection and a Shape yields
		// PolylineConnection; subclasses match through isAssignableFrom.
		if (Connection.class.isAssignableFrom(figureClass))
			return "PolylineConnection";
		if (Shape.class.isAssignableFrom(figureClass))
			return "RectangleFigure";
		if (Text.class.isAssignableFrom(figureClass))
			return "Label";
		// A class of none of these types gets the plain Figure class.
		return "Figure";
	}
}
