/*
 * Holds the rules of a specification in the order they are added; the list fills only through its
 * getter.
 */
package vlspec.rules;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the visual language specification model, read from a spec file by java.beans.XMLDecoder.
 */
public class RuleSet {
	private List<Rule> rule = new ArrayList<Rule>();

	public List<Rule> getRule() {
		return rule;
	}
}
