/*
 * Stand-in for the agg graph grammar library, which cannot be had: only the members that the
 * generator calls. It keeps what is built, and GraGra.save writes it as an XML file of its own.
 */
package agg.attribute.impl;

/** The attribute context of a rule, holding its variables. */
public class ContextView {

	private final VarTuple variables = new VarTuple();

	public VarTuple getVariables() {
		return variables;
	}
}
