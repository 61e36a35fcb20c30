/*
 * Maps one symbol to an image symbol; each setter appends this to the origin's outMapping or the
 * image's inMapping, so both symbols can find the mapping without searching graphs.
 */
package vlspec.rules;

/**
 * Part of the visual language specification model, read from a spec file by java.beans.XMLDecoder.
 * Setting a reference also records this object at the other end of that reference.
 */
public class SymbolMapping {
	private Symbol origin;
	private Symbol image;

	public Symbol getOrigin() {
		return origin;
	}

	public void setOrigin(Symbol origin) {
		this.origin = origin;
		if (origin != null)
			origin.getOutMapping().add(this);
	}

	public Symbol getImage() {
		return image;
	}

	public void setImage(Symbol image) {
		this.image = image;
		if (image != null)
			image.getInMapping().add(this);
	}
}
