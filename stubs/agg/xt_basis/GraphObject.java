/*
 * Stand-in for the agg graph grammar library, which cannot be had: only the members that the
 * generator calls. It keeps what is built, and GraGra.save writes it as an XML file of its own.
 */
package agg.xt_basis;

public abstract class GraphObject {

	private static int count;

	final String id = "I" + (++count);

	final Type type;

	GraphObject(Type type) {
		this.type = type;
	}
}
