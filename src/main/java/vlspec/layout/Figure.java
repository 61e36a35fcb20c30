/*
 * Common base of every figure, giving it a name and at most one constraint that places it inside a
 * parent. ContainmentConstraint.setChild is what sets that constraint.
 */
package vlspec.layout;

/**
 * Part of the visual language specification model, read from a spec file by java.beans.XMLDecoder.
 */
public abstract class Figure {
	private String name;
	private ContainmentConstraint constraintToParent;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public ContainmentConstraint getConstraintToParent() {
		return constraintToParent;
	}

	public void setConstraintToParent(ContainmentConstraint constraintToParent) {
		this.constraintToParent = constraintToParent;
	}
}
