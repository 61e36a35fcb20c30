/*
 * Built by RuleAnalyser for each created or edited symbol; both maps keep the rule's parameter
 * order and are keyed by parameter name.
 */
package tiger.generator.analyzer;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import vlspec.rules.Attribute;
import vlspec.rules.Parameter;
import vlspec.rules.Rule;
import vlspec.rules.Symbol;

/**
 * The input parameters of a rule (the parameters bound to no symbol) with the attribute of one
 * symbol that each of them sets (the attribute whose expression is the parameter's name) and its
 * datatype.
 */
public class ParameterMap {

	/** input parameter name -> attribute name, "" when it sets no attribute of the symbol */
	private Map<String, String> attributes = new LinkedHashMap<String, String> ();

	/** input parameter name -> datatype */
	private Map<String, String> datatypes = new LinkedHashMap<String, String> ();

	/**
	 * An empty map.
	 */
	public ParameterMap () {
	}

	/**
	 * Collects the input parameters of the rule and the attributes of the symbol they set.
	 */
	public ParameterMap (Rule rule, Symbol symbol) {
		for (Parameter param : rule.getParameter ()) {
			// Parameters tied to a symbol are skipped; only free input parameters are kept.
			if (!param.getSymbol ().isEmpty ())
				continue;
			String attribute = "";
			// When several attributes of the symbol use the parameter as their expression, the
			// last one in the symbol's list wins.
			for (Attribute attr : symbol.getAttribute ()) {
				if (param.getName ().equals (attr.getExpression ()))
					attribute = attr.getAttributeType ().getName ();
			}
			// A second parameter with the same name overwrites the first entry but keeps its
			// original position.
			attributes.put (param.getName (), attribute);
			datatypes.put (param.getName (), param.getType ());
		}
	}

	/** Returns the names of the input parameters. */
	public List<String> getInputParameters () {
		// A new Vector on each call, so callers may change it without touching the map.
		return new Vector<String> (attributes.keySet ());
	}

	/** Returns the attribute that the input sets, or "" for none. */
	public String getAttribute (String input) {
		String attribute = attributes.get (input);
		// An unknown input also yields "", the same as an input that sets nothing.
		return attribute == null ? "" : attribute;
	}

	/** Returns the datatype of the input, or "" for an unknown input. */
	public String getDatatypeForInput (String input) {
		String datatype = datatypes.get (input);
		return datatype == null ? "" : datatype;
	}

	/** Returns the attributes that the inputs set. */
	public List<String> getAttributes () {
		// Skips inputs that set no attribute; e.g. inputs name to "label" and count to "" give
		// just ["label"].
		List<String> result = new Vector<String> ();
		for (String attribute : attributes.values ()) {
			if (!attribute.equals (""))
				result.add (attribute);
		}
		return result;
	}
}
