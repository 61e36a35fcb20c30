/*
 * Maps one link to an image link. Each setter appends this to the matching list on its link, so a
 * link can find every mapping that names it without searching.
 */
package vlspec.rules;

/**
 * Part of the visual language specification model, read from a spec file by java.beans.XMLDecoder.
 * Setting a reference also records this object at the other end of that reference.
 */
public class LinkMapping {
	private Link origin;
	private Link image;

	public Link getOrigin() {
		return origin;
	}

	public void setOrigin(Link origin) {
		this.origin = origin;
		if (origin != null)
			origin.getOutMapping().add(this);
	}

	public Link getImage() {
		return image;
	}

	public void setImage(Link image) {
		this.image = image;
		if (image != null)
			image.getInMapping().add(this);
	}
}
