/*
 * Describes a text figure bound to an attribute type, with its font, font and fill colors, border
 * and opacity. Only the attribute type reference updates the other side; font and colors are plain
 * values.
 */
package vlspec.layout;

import vlspec.abstractsyntax.AttributeType;

/**
 * Part of the visual language specification model, read from a spec file by java.beans.XMLDecoder.
 * Setting a reference also records this object at the other end of that reference.
 */
public class Text extends Figure {
	private AttributeType attributeType;
	/**
	 * Font and both colors stay null until set, so readers must allow for text without them.
	 */
	private Font font;
	private Color fontColor;
	private Color fillColor;
	/**
	 * borderStyle and borderWidth default to 0 and opaque to false; nothing checks their ranges.
	 */
	private int borderStyle;
	private int borderWidth;
	private boolean opaque;

	public AttributeType getAttributeType() {
		return attributeType;
	}

	/**
	 * Appends this to the attribute type's textLayout list, so one attribute may gather several
	 * Text figures; setting null only clears the field and leaves this in the earlier list.
	 */
	public void setAttributeType(AttributeType attributeType) {
		this.attributeType = attributeType;
		if (attributeType != null)
			attributeType.getTextLayout().add(this);
	}

	public Font getFont() {
		return font;
	}

	public void setFont(Font font) {
		this.font = font;
	}

	public Color getFontColor() {
		return fontColor;
	}

	public void setFontColor(Color fontColor) {
		this.fontColor = fontColor;
	}

	public Color getFillColor() {
		return fillColor;
	}

	public void setFillColor(Color fillColor) {
		this.fillColor = fillColor;
	}

	public int getBorderStyle() {
		return borderStyle;
	}

	public void setBorderStyle(int borderStyle) {
		this.borderStyle = borderStyle;
	}

	public int getBorderWidth() {
		return borderWidth;
	}

	public void setBorderWidth(int borderWidth) {
		this.borderWidth = borderWidth;
	}

	public boolean isOpaque() {
		return opaque;
	}

	public void setOpaque(boolean opaque) {
		this.opaque = opaque;
	}
}
