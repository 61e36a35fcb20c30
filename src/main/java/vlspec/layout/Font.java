/*
 * Describes the font of a Text figure: a face name plus a height and a style, both ints stored as
 * given and defaulting to 0.
 */
package vlspec.layout;

/**
 * Part of the visual language specification model, read from a spec file by java.beans.XMLDecoder.
 */
public class Font {
	private String name;
	private int height;
	private int style;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public int getStyle() {
		return style;
	}

	public void setStyle(int style) {
		this.style = style;
	}
}
