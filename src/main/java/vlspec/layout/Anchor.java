/*
 * Describes a connection end point on a shape: kind chooses how the point is found, relativeX and
 * relativeY hold a position, and the lists relate the anchor to link types and connections. Only
 * the shape reference updates the other side.
 */
package vlspec.layout;

import java.util.ArrayList;
import java.util.List;
import vlspec.abstractsyntax.LinkType;

/**
 * Part of the visual language specification model, read from a spec file by java.beans.XMLDecoder.
 * Setting a reference also records this object at the other end of that reference.
 */
public class Anchor {
	/**
	 * Defaults to CHOPBOX when the file names no kind.
	 */
	private AnchorKind kind = AnchorKind.CHOPBOX;
	/**
	 * Both coordinates default to 0.0 and are stored as given, with no range check.
	 */
	private double relativeX;
	private double relativeY;
	private Shape shapeFigure;
	/**
	 * Nothing in LinkType or Connection adds to these three lists; they fill only by adding to
	 * what the getters return.
	 */
	private List<LinkType> linkType = new ArrayList<LinkType>();
	private List<Connection> beginConnection = new ArrayList<Connection>();
	private List<Connection> endConnection = new ArrayList<Connection>();

	public AnchorKind getKind() {
		return kind;
	}

	public void setKind(AnchorKind kind) {
		this.kind = kind;
	}

	public double getRelativeX() {
		return relativeX;
	}

	public void setRelativeX(double relativeX) {
		this.relativeX = relativeX;
	}

	public double getRelativeY() {
		return relativeY;
	}

	public void setRelativeY(double relativeY) {
		this.relativeY = relativeY;
	}

	public Shape getShapeFigure() {
		return shapeFigure;
	}

	/**
	 * Adds this to the shape's anchor list on every call; a null shape only clears the field, and
	 * an earlier shape keeps this in its list.
	 */
	public void setShapeFigure(Shape shapeFigure) {
		this.shapeFigure = shapeFigure;
		if (shapeFigure != null)
			shapeFigure.getAnchor().add(this);
	}

	public List<LinkType> getLinkType() {
		return linkType;
	}

	public List<Connection> getBeginConnection() {
		return beginConnection;
	}

	public List<Connection> getEndConnection() {
		return endConnection;
	}
}
