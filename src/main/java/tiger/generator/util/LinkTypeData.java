/*
 * Holds one edge end for the templates, with the decoration turned into a draw2d class name
 * through Helper.
 */
package tiger.generator.util;

import vlspec.abstractsyntax.LinkType;
import vlspec.layout.Shape;

/**
 * Generation-Data of one end of an edge figure: the link type attached there and the shape that
 * decorates that end, if any.
 */
public class LinkTypeData {

	private LinkType linkType;
	private boolean source;
	private Shape decoration;

	public LinkTypeData(LinkType linkType, boolean source) {
		// Same as passing a null decoration, so getDecoration gives "".
		this(linkType, source, null);
	}

	public LinkTypeData(LinkType linkType, boolean source, Shape decoration) {
		this.linkType = linkType;
		this.source = source;
		this.decoration = decoration;
	}

	/** Returns the name of the link type. */
	public String getName() {
		// Reads the name from the link type on each call, so the link type must not be null.
		return linkType.getName();
	}

	/** Returns true for the source end of the edge and false for its target end. */
	public boolean isSource() {
		return source;
	}

	/** Returns the draw2d class of the decoration, or "" when the end has none. */
	public String getDecoration() {
		return decoration == null ? "" : Helper.getFigureClass(decoration.getClass());
	}
}
