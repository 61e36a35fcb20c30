/*
 * Root of a decoded specification, holding its name, the alphabet of symbol and link types, the
 * rule set and the start graph. XMLDecoder builds it with the no-argument constructor and then
 * calls the setters, so each field stays null until its property appears in the file.
 */
package vlspec;

import vlspec.abstractsyntax.Alphabet;
import vlspec.rules.RuleSet;
import vlspec.rules.StartGraph;

/**
 * Part of the visual language specification model, read from a spec file by java.beans.XMLDecoder.
 */
public class VLSpec {
	private String name;
	private Alphabet alphabet;
	private RuleSet ruleSet;
	private StartGraph startGraph;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Alphabet getAlphabet() {
		return alphabet;
	}

	public void setAlphabet(Alphabet alphabet) {
		this.alphabet = alphabet;
	}

	public RuleSet getRuleSet() {
		return ruleSet;
	}

	public void setRuleSet(RuleSet ruleSet) {
		this.ruleSet = ruleSet;
	}

	public StartGraph getStartGraph() {
		return startGraph;
	}

	public void setStartGraph(StartGraph startGraph) {
		this.startGraph = startGraph;
	}
}
