package tiger.generator.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import vlspec.abstractsyntax.LinkType;
import vlspec.abstractsyntax.SymbolRole;
import vlspec.abstractsyntax.SymbolType;
import vlspec.layout.Anchor;
import vlspec.layout.Shape;

/**
 * Generation-Data of an anchor in a symbol.
 */

public class GenAnchor {

	/** The actual anchor. */
	private Anchor anchor;

	/** The shapeFigure. */
	private Shape shapeFigure;

	/** Names of the edge symbols linked to this anchor. */
	private List<String> list = new ArrayList<String>();

	/**
	 * Instantiates a new genAnchor.
	 *
	 * @param anchor the anchor
	 * @param shapeFigure the corresponding shapefigure.
	 */
	public GenAnchor(Anchor anchor, Shape shapeFigure) {
		this.anchor = anchor;
		this.shapeFigure = shapeFigure;
		// A null link type list leaves the name list empty.
		if (anchor.getLinkType() != null) {
			for (Iterator<LinkType> it = anchor.getLinkType().iterator(); it.hasNext();) {
				LinkType l = it.next();
				SymbolType symbol = null;
				// The begin end is checked first, so when both ends are edges only the begin
				// symbol is named. Names are kept once, in first-seen order.
				if (l.getBegin().getRole() == SymbolRole.EDGE) {
					symbol = l.getBegin();
				} else if (l.getEnd().getRole() == SymbolRole.EDGE) {
					symbol = l.getEnd();
				}
				if (symbol != null && !list.contains(symbol.getName())) {
					list.add(symbol.getName());
				}
			}
		}
	}

	/**
	 * Gets the kind of the anchor.
	 * 0: ChopboxAnchor, 1: EllipseAnchor, 2: XYAnchor, else: ChopboxAnchor.
	 *
	 * @return the kind of the anchor.
	 */
	public String getKind() {
		// Kind values above 2 fall back to ChopboxAnchor.
		switch (anchor.getKind().getValue()) {
		case 0:
			return "ChopboxAnchor";
		case 1:
			return "EllipseAnchor";
		case 2:
			return "XYAnchor";
		}
		return "ChopboxAnchor";
	}

	/** Gets the x. */
	public String getX() {
		return String.valueOf(anchor.getRelativeX());
	}

	/** Gets the y. */
	public String getY() {
		return String.valueOf(anchor.getRelativeY());
	}

	/** Gets the is source. */
	public boolean isSource() {
		// A source when at least one connection begins at this anchor.
		if (anchor.getBeginConnection().size() > 0) {
			return true;
		}
		return false;
	}

	/**
	 * Gets the is target.
	 */
	public boolean isTarget() {
		// A target when at least one connection ends at this anchor.
		if (anchor.getEndConnection().size() > 0) {
			return true;
		}
		return false;
	}

	/**
	 * Gets the name of the figure.
	 */
	public String getFigureName() {
		return anchor.getShapeFigure().getName();
	}

	/** Gets the list. */
	public List<String> getList() {
		return list;
	}

}
