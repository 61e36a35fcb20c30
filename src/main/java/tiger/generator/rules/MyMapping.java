/*
 * Records a mapping from one AGG graph object to another in the given morphism.
 */
package tiger.generator.rules;

import agg.xt_basis.GraphObject;
import agg.xt_basis.OrdinaryMorphism;

public class MyMapping {
	 
	public void map(GraphObject out, GraphObject in, OrdinaryMorphism morph) {
		morph.addMapping(out, in);
	}
}
