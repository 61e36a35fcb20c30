/*
 * Ties one parent compartment figure to one child figure, with an alignment int and a reference
 * point, and keeps both ends pointing back at it.
 */
package vlspec.layout;

/**
 * Part of the visual language specification model, read from a spec file by java.beans.XMLDecoder.
 * Setting a reference also records this object at the other end of that reference.
 */
public class ContainmentConstraint {
	private CompartmentFigure parent;
	private Figure child;
	private int align;
	private Point referencePoint;

	public CompartmentFigure getParent() {
		return parent;
	}

	/**
	 * Appends this to the parent's constraintToChild list, so one parent may collect many
	 * constraints, one for each child.
	 */
	public void setParent(CompartmentFigure parent) {
		this.parent = parent;
		if (parent != null)
			parent.getConstraintToChild().add(this);
	}

	public Figure getChild() {
		return child;
	}

	/**
	 * Unlike setParent, this overwrites the child's single constraintToParent, so a figure holds
	 * at most one parent constraint and the last one set wins.
	 */
	public void setChild(Figure child) {
		this.child = child;
		if (child != null)
			child.setConstraintToParent(this);
	}

	public int getAlign() {
		return align;
	}

	public void setAlign(int align) {
		this.align = align;
	}

	public Point getReferencePoint() {
		return referencePoint;
	}

	public void setReferencePoint(Point referencePoint) {
		this.referencePoint = referencePoint;
	}
}
