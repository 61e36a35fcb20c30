/*
 * Describes a figure drawn as an area, which may have a layout manager, be resizable and carry
 * anchors.
 */
package vlspec.layout;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the visual language specification model, read from a spec file by java.beans.XMLDecoder.
 */
public class Shape extends CompartmentFigure {
	/**
	 * Null until set, so readers of the layout kind must allow for a shape without a manager.
	 */
	private LayoutManager layoutManager;
	/**
	 * Filled by Anchor.setShapeFigure, which appends each anchor that points at this shape.
	 */
	private List<Anchor> anchor = new ArrayList<Anchor>();
	private boolean resizable;

	public LayoutManager getLayoutManager() {
		return layoutManager;
	}

	public void setLayoutManager(LayoutManager layoutManager) {
		this.layoutManager = layoutManager;
	}

	public List<Anchor> getAnchor() {
		return anchor;
	}

	public boolean isResizable() {
		return resizable;
	}

	public void setResizable(boolean resizable) {
		this.resizable = resizable;
	}
}
