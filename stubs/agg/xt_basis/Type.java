/*
 * Stand-in for the agg graph grammar library, which cannot be had: only the members that the
 * generator calls. It keeps what is built, and GraGra.save writes it as an XML file of its own.
 */
package agg.xt_basis;

import java.util.ArrayList;
import java.util.List;

import agg.attribute.AttrType;

public class Type {

	final String id;

	final List<Type> parents = new ArrayList<Type>();

	/** null for a type without attributes */
	final AttrType attrType;

	/** source min, source max, target min, target max of an arc type */
	final int[] multiplicity = { 0, -1, 0, -1 };

	private String stringRepr = "";

	String additionalRepr = "";

	Node typeGraphNode;

	Type(String id, boolean withAttributes) {
		this.id = id;
		attrType = withAttributes ? new AttrType() : null;
	}

	public String getStringRepr() {
		return stringRepr;
	}

	public void setStringRepr(String repr) {
		stringRepr = repr;
	}

	public void setAdditionalRepr(String repr) {
		additionalRepr = repr;
	}

	public void setParent(Type parent) {
		if (!parents.contains(parent))
			parents.add(parent);
	}

	public AttrType getAttrType() {
		return attrType;
	}

	public Node getTypeGraphNodeObject() {
		return typeGraphNode;
	}

	/**
	 * Ignores source and target and keeps one bound for the whole arc type, unlike AGG, which
	 * keeps bounds per pair of connected node types.
	 */
	public void setSourceMin(Type source, Type target, int value) {
		multiplicity[0] = value;
	}

	public void setSourceMax(Type source, Type target, int value) {
		multiplicity[1] = value;
	}

	public void setTargetMin(Type source, Type target, int value) {
		multiplicity[2] = value;
	}

	public void setTargetMax(Type source, Type target, int value) {
		multiplicity[3] = value;
	}
}
