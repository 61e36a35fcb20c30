/*
 * Stand-in for the agg graph grammar library, which cannot be had: only the members that the
 * generator calls. It keeps what is built, and GraGra.save writes it as an XML file of its own.
 */
package agg.xt_basis;

import java.util.ArrayList;
import java.util.List;

public class TypeSet {

	final List<Type> types = new ArrayList<Type>();

	Graph typeGraph;

	int levelOfTypeGraphCheck;

	public Graph createTypeGraph() {
		typeGraph = new Graph("TypeGraph", true);
		return typeGraph;
	}

	/**
	 * The level is only stored and written out; unlike AGG, no graph is checked against the type
	 * graph.
	 */
	public void setLevelOfTypeGraphCheck(int level) {
		levelOfTypeGraphCheck = level;
	}

	public void addInheritanceRelation(Type child, Type parent) {
		child.setParent(parent);
	}
}
