/*
 * Stand-in for the agg graph grammar library, which cannot be had: only the members that the
 * generator calls. It keeps what is built, and GraGra.save writes it as an XML file of its own.
 */
package agg.xt_basis;

import java.util.ArrayList;
import java.util.List;

import agg.attribute.impl.ContextView;

public class Rule extends OrdinaryMorphism {

	final List<OrdinaryMorphism> nacs = new ArrayList<OrdinaryMorphism>();

	final ContextView attrContext = new ContextView();

	Rule() {
		super(new Graph("Left", false), new Graph("Right", false));
	}

	public Graph getLeft() {
		return source;
	}

	public Graph getRight() {
		return target;
	}

	public OrdinaryMorphism getMorphism() {
		return this;
	}

	public OrdinaryMorphism createNAC() {
		OrdinaryMorphism nac = new OrdinaryMorphism(source, new Graph("NAC", false));
		nacs.add(nac);
		return nac;
	}

	public ContextView getAttrContext() {
		return attrContext;
	}
}
