/*
 * Collects RuleData per kind string; RuleAnalyser fills the lists and readers take them by kind.
 */
package tiger.generator.analyzer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * The RuleData of the analysed rules, by kind: "Create", "Delete", "Edit", "Move", "Relocate".
 */
public class AnalysedRules {

	private Map<String, List<RuleData>> ruleDatas = new HashMap<String, List<RuleData>> ();

	/**
	 * Returns the rules of the kind; the list is empty, never null, when there are none.
	 */
	public List<RuleData> getRuleDatas (String kind) {
		List<RuleData> list = ruleDatas.get (kind);
		// An unknown kind gets a new empty list stored under it, so items added to the returned
		// list stay in the map.
		if (list == null) {
			list = new Vector<RuleData> ();
			ruleDatas.put (kind, list);
		}
		return list;
	}
}
