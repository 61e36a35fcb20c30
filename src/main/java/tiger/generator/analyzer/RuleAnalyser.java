/*
 * Each analyze method walks every rule of the set and appends a RuleData to the shared
 * AnalysedRules under its kind, so one rule can land in several kinds, for example Create and
 * Relocate. Symbol identity across a rule comes from SymbolMapping: an inserted symbol has no
 * in-mapping, and image follows a left symbol's out-mappings to the one in the right graph.
 * Callers run the analyze methods they need, then read getAnalysedRules.
 */
package tiger.generator.analyzer;

import java.util.List;
import java.util.Vector;

import tiger.generator.util.SymbolData;

import vlspec.abstractsyntax.SymbolRole;
import vlspec.rules.Attribute;
import vlspec.rules.Rule;
import vlspec.rules.RuleSet;
import vlspec.rules.Symbol;
import vlspec.rules.SymbolMapping;

/**
 * Sorts the rules of a rule set into the kinds the editor offers them as: Create, Delete, Edit,
 * Move and Relocate. A rule without parameters is a base rule, which the editor applies directly.
 */
public class RuleAnalyser {

	private RuleSet ruleSet;

	/** the first node symbol that sits inside another figure */
	private SymbolData container;

	/**
	 * Filled by the analyze methods; calling one of them twice lists its rules twice.
	 */
	private AnalysedRules analysedRules = new AnalysedRules ();

	public RuleAnalyser (RuleSet ruleSet) {
		this.ruleSet = ruleSet;
	}

	public void setCotainer (SymbolData container) {
		this.container = container;
	}

	public AnalysedRules getAnalysedRules () {
		return analysedRules;
	}

	/**
	 * Create: the right side holds a symbol that nothing maps to.
	 */
	public void analyzeInsertingRules () {
		for (Rule rule : ruleSet.getRule ()) {
			List<Symbol> created = insertedSymbols (rule);
			if (created.isEmpty ())
				continue;
			RuleData data = newRuleData ("Create", rule);
			// The created node type is that of the first inserted symbol, in right side order.
			data.setTypeOfCreatedNode (created.get (0).getSymbolType ().getName ());
			for (Symbol symbol : created) {
				if (symbol.getSymbolType ().getRole () == SymbolRole.NODE) {
					data.setNodeInserted (true);
					// A node with no container also counts as a loose node.
					if (symbol.getContainer () == null)
						data.setLooseNodeInserted (true);
				}
				// Every inserted symbol, node or not, gets its own parameter map.
				data.insertTypeWithParameters (symbol.getSymbolType ().getName (), new ParameterMap (rule, symbol));
			}
			// Free when the left side is empty, so the rule needs no match.
			data.setIsFree (rule.getLhs ().getSymbol ().isEmpty ());
		}
	}

	/**
	 * Delete: the left side holds a node without image.
	 */
	public void analyzeDeletingNodeRules () {
		for (Rule rule : ruleSet.getRule ()) {
			Symbol deleted = deletedNode (rule);
			// Only the first unmapped node on the left is recorded; unmapped edges alone do not
			// make a Delete rule.
			if (deleted != null)
				newRuleData ("Delete", rule).setSymbolName (deleted.getSymbolType ().getName ());
		}
	}

	/**
	 * Edit: nothing is inserted or deleted and an attribute of the right side, other than x and
	 * y, has an expression.
	 */
	public void analyzeEditingRules () {
		analyzeChangingRules (false);
	}

	/**
	 * Move: nothing is inserted or deleted and only x and y attributes of the right side have
	 * expressions.
	 */
	public void analyzeMovingRules () {
		analyzeChangingRules (true);
	}

	/**
	 * Relocate: a kept symbol changes its container.
	 */
	public void analyzeRelocatingRules () {
		for (Rule rule : ruleSet.getRule ()) {
			for (Symbol symbol : rule.getLhs ().getSymbol ()) {
				Symbol image = image (rule, symbol);
				// Compares the image's container with the image of the original container; two
				// top-level symbols give null on both sides and do not count as a relocation.
				if (image != null && image.getContainer () != image (rule, symbol.getContainer ())) {
					newRuleData ("Relocate", rule);
					// One Relocate entry per rule, however many symbols move.
					break;
				}
			}
		}
	}

	private void analyzeChangingRules (boolean moving) {
		for (Rule rule : ruleSet.getRule ()) {
			// Rules that insert any symbol or delete a node are left out of Edit and Move.
			if (!insertedSymbols (rule).isEmpty () || deletedNode (rule) != null)
				continue;
			List<Symbol> changed = new Vector<Symbol> ();
			boolean onlyPosition = true;
			for (Symbol symbol : rule.getRhs ().getSymbol ()) {
				for (Attribute attr : symbol.getAttribute ()) {
					if (attr.getExpression () == null)
						continue;
					if (!changed.contains (symbol))
						changed.add (symbol);
					String name = attr.getAttributeType ().getName ();
					// Stays true only while every attribute with an expression is x or y; e.g.
					// expressions on x and label give false, so the rule is an Edit.
					onlyPosition &= name.equals ("x") || name.equals ("y");
				}
			}
			// moving picks the side of the split to keep: Move takes onlyPosition true, Edit takes
			// false.
			if (changed.isEmpty () || onlyPosition != moving)
				continue;
			RuleData data = newRuleData (moving ? "Move" : "Edit", rule);
			// Only Edit records the parameter maps of the changed symbols.
			if (!moving)
				for (Symbol symbol : changed)
					data.insertTypeWithParameters (symbol.getSymbolType ().getName (), new ParameterMap (rule, symbol));
		}
	}

	private RuleData newRuleData (String kind, Rule rule) {
		RuleData data = new RuleData ();
		data.setRuleName (rule.getName ());
		// A rule without parameters is marked as a base rule.
		data.setBaserule (rule.getParameter ().isEmpty ());
		data.setSelection (rule);
		analysedRules.getRuleDatas (kind).add (data);
		return data;
	}

	private List<Symbol> insertedSymbols (Rule rule) {
		List<Symbol> result = new Vector<Symbol> ();
		for (Symbol symbol : rule.getRhs ().getSymbol ()) {
			// No in-mapping means no left symbol maps to it, so it is new.
			if (symbol.getInMapping ().isEmpty ())
				result.add (symbol);
		}
		return result;
	}

	private Symbol deletedNode (Rule rule) {
		for (Symbol symbol : rule.getLhs ().getSymbol ()) {
			if (symbol.getSymbolType ().getRole () == SymbolRole.NODE && image (rule, symbol) == null)
				return symbol;
		}
		return null;
	}

	/** Returns the image of a left side symbol in the right side, or null. */
	private Symbol image (Rule rule, Symbol symbol) {
		if (symbol == null)
			return null;
		for (SymbolMapping mapping : symbol.getOutMapping ()) {
			// Out-mappings may lead into other graphs; only an image in this rule's right side
			// counts.
			if (mapping.getImage ().getGraph () == rule.getRhs ())
				return mapping.getImage ();
		}
		return null;
	}
}
