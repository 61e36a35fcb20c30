/*
 * Stand-in for the agg graph grammar library, which cannot be had: only the members that the
 * generator calls. It keeps what is built, and GraGra.save writes it as an XML file of its own.
 */
package agg.xt_basis;

public class Arc extends GraphObject {

	final Node source;

	final Node target;

	Arc(Type type, Node source, Node target) {
		super(type);
		this.source = source;
		this.target = target;
	}
}
