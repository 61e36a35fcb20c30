/*
 * Getters a figure template reads to print one figure; the String getters return source text, such
 * as a colour expression or a layout constant.
 */
package tiger.generator.util;

/**
 * Generation-Data of a figure, as the figure templates print it.
 */
public interface IFigureData {

	String getFigureName();

	String getFigureClass();

	boolean isVisible();

	String getForegroundColor();

	String getBorderStyle();

	String getBorderWidth();

	boolean isOpaque();

	String getBackgroundColor();

	String getConstraintValue();

	boolean isOutline();
}
