package tiger.generator.rules;

import vlspec.rules.Graph;
import vlspec.rules.Rule;

/**
 * Class that represents a side (left hand side, right hand side or NAC)
 * of a rule from a VLSpec Rule specification.
 */
public class RuleSide {
	
	/**
	 * Tells which of the three sides of a rule a graph stands for.
	 */
	public  static enum SideConstants {LEFT, RIGHT, NAC};

	public RuleSide(Rule vlspecRule, Graph side) {
	}
}
