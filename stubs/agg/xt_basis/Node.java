/*
 * Stand-in for the agg graph grammar library, which cannot be had: only the members that the
 * generator calls. It keeps what is built, and GraGra.save writes it as an XML file of its own.
 */
package agg.xt_basis;

import agg.attribute.AttrInstance;

public class Node extends GraphObject {

	final AttrInstance attribute = new AttrInstance();

	Node(Type type) {
		super(type);
	}

	public AttrInstance getAttribute() {
		return attribute;
	}
}
