package tiger.generator.analyzer;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import vlspec.abstractsyntax.SymbolType;
import vlspec.rules.Parameter;
import vlspec.rules.Rule;
import vlspec.rules.Symbol;

/**
 * A RuleData object holds the data collected from one rule.
 */
public class RuleData {

	/** Name of the rule */
	private String ruleName = "";

	/** List of mappings to this type */
	private List mappings = new Vector();

	/** List of ruleTypes whcich are transformed by this rule */
	private List ruleTypes = new Vector();

	/** Is the rule a baserule? */
	private boolean isBaserule = false;

	/** Is node inserted rule? */
	private boolean isNodeInserted = false;

	/** Are loose nodes created by that rule? */
	private boolean looseNodesCreated;

	/** Names of the nodes which the rule selects */
	private List<String> selectedNode = new Vector<String>();

	/** Name of the type of created node */
	private String typeOfCreatedNode = "";
	
	/**
	 * Constructor
	 */
	public RuleData () {

	}

	/**
	 * Returns the type of the node which was create by this rule.
	 * 
	 * @return
	 */
	public String getTypeOfCreatedNode () {
		return typeOfCreatedNode;
	}

	/**
	 * Setter for typeOfCreatedNode
	 * 
	 * @param typeOfCreatedNode
	 */
	public void setTypeOfCreatedNode (String typeOfCreatedNode) {
		this.typeOfCreatedNode = typeOfCreatedNode;
	}

	/**
	 * Returns the number of selected nodes as a string.
	 * 
	 * @return
	 */
	public String getSelectedNode () {
		// Returns the count of selected names, not a name: two selected nodes give "2".
		return String.valueOf (selectedNode.size ());
	}

	/**
	 * Returns the names of the nodes which are selected by the rule.
	 * 
	 * @return
	 */
	public List getSelectedNodes () {
		// Returns the live list, so changes made by callers show up in this object.
		return selectedNode;
	}

	/**
	 * Returns true if loose nodes are created and no node is selected.
	 * 
	 * @return
	 */
	public boolean needsSelectedAbstractContainer () {
		// True only when setLooseNodeInserted(true) was called and no setSelection call added any
		// name. looseNodesCreated is false until then.
		if(looseNodesCreated) {
			if(selectedNode.size () == 0) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Adds the types of all parameter symbols of the rule as selected nodes.
	 * 
	 * @param r
	 */
	public void setSelection (Rule r) {
		// Appends one type name per parameter symbol and never clears, so a type used by two
		// symbols is listed twice. Calling this again adds the names again.
		Iterator it = r.getParameter ().iterator ();
		while (it.hasNext ()) {
			Parameter param = (Parameter) it.next ();
			Iterator itSym = param.getSymbol ().iterator ();
			while (itSym.hasNext ()) {
				Symbol sym = (Symbol) itSym.next ();
				selectedNode.add (sym.getSymbolType ().getName ());
			}

		}
	}

	/**
	 * Adds the names of the given symbol types as selected nodes.
	 * 
	 * @param list
	 */
	public void setSelection (List<SymbolType> list) {
		// Appends in list order; an empty list leaves the selection unchanged.
		Iterator it = list.iterator ();
		while (it.hasNext ()) {
			SymbolType sym = (SymbolType) it.next ();
			selectedNode.add (sym.getName ());
		}
	}

	/**
	 * Adds a Type with the corresponding Attributes to the ruleType.
	 * 
	 * @param type
	 *            Name of the Node
	 * @param params
	 *            All Attributes
	 */
	public void insertTypeWithParameters (String type, ParameterMap params) {
		// Appends in call order. getNodeType, getAttributeForInput and getDatatypeFor read only
		// the first type inserted.
		ruleTypes.add (new NodeType (type, params));
	}

	/**
	 * Returns the list of all input parameters.
	 * 
	 * @return List of input parameters
	 */
	public List getAllInputParameters () {
		// Joins the input parameters of every node type in insertion order; the result is empty
		// when no type was inserted.
		List result = new Vector ();
		Iterator it = ruleTypes.iterator ();
		while (it.hasNext ()) {
			NodeType ruleType = (NodeType) it.next ();
			ParameterMap param = ruleType.getParameterMap ();
			result.addAll (param.getInputParameters ());
		}
		return result;
	}

	/**
	 * Returns the parameterName which is associated with the given input.
	 * 
	 * @param input
	 * @return
	 */
	public String getAttributeForInput (String input) {
		// Only the first node type is searched. The result is "" when no type was inserted.
		Iterator it = ruleTypes.iterator ();
		if (it.hasNext ()) {
			NodeType type = (NodeType) it.next ();
			ParameterMap map = type.getParameterMap ();
			System.out.println ("Transform Input: ");
			return map.getAttribute (input);
		}
		return "";
	}

	/**
	 * Returns the datatype for the input.
	 * 
	 * @param input
	 * @return
	 */
	public String getDatatypeFor (String input) {
		// Only the first node type is searched, as in getAttributeForInput; the result is "" when
		// none exists.
		Iterator it = ruleTypes.iterator ();
		if (it.hasNext ()) {
			NodeType type = (NodeType) it.next ();
			ParameterMap map = type.getParameterMap ();
			return map.getDatatypeForInput (input);
		}
		return "";
	}

	/**
	 * Returns the list of all attributes.
	 * 
	 * @return List of attributes
	 */
	public List getAllAttributes () {
		// Joins the attributes of all node types in insertion order into a new list.
		List result = new Vector ();
		Iterator it = ruleTypes.iterator ();
		while (it.hasNext ()) {
			NodeType ruleType = (NodeType) it.next ();
			ParameterMap param = ruleType.getParameterMap ();
			result.addAll (param.getAttributes ());
		}
		return result;
	}

	/**
	 * Getter for ruleTypes
	 * 
	 * @return
	 */
	public List getNodeTypes () {
		// Returns the live list, not a copy.
		return ruleTypes;
	}

	/**
	 * Returns true if the rule is a baserule
	 * 
	 * @return
	 */
	public boolean isBaserule () {
		return isBaserule;
	}

	/**
	 * Setter for isBaserule
	 */
	public void setBaserule (boolean isBaserule) {
		this.isBaserule = isBaserule;
	}

	/**
	 * Getter for ruleName.
	 * 
	 * @return ruleName
	 */
	public String getRuleName () {
		return this.ruleName;
	}

	/**
	 * Setter for ruleName
	 * 
	 * @param ruleName
	 */
	public void setRuleName (String ruleName) {
		this.ruleName = ruleName;
	}

	/**
	 * Getter for ruleType.
	 * 
	 * @return nodeType
	 */
	public NodeType getNodeType () {
		// When no type exists, a new empty NodeType is returned on each call. It is not stored, so
		// changes to it are lost.
		if(!ruleTypes.isEmpty ()) {
			return (NodeType) ruleTypes.get (0);
		}
		// if no ruletype was found simply return an empty ruletype
		return new NodeType ("", new ParameterMap ());
	}

	/**
	 * Getter for mappings
	 * 
	 * @return
	 */
	public List getMappings () {
		// This class never adds to mappings; entries come only through this returned list.
		return mappings;
	}

	/** is the rule a free rule? */
	private boolean isFree;

	public void setIsFree (boolean free) {
		isFree = free;
	}

	public boolean isFree () {
		return isFree;
	}

	/** ************************************************************************************************************* */
	/** *************************************************** DEBUG ***************************************************** */
	/** ************************************************************************************************************* */

	public String toString () {
		StringBuffer buf = new StringBuffer ();
		buf.append ("[ ");
		buf.append (ruleName);
		buf.append (" ] ");
		buf.append (" NumberOfMappings: " + mappings.size ());
		buf.append (ruleTypes.toString ());
		return buf.toString ();
	}

	/**
	 * @return the isNodeInserted
	 */
	public boolean isNodeInserted () {
		return isNodeInserted;
	}

	/**
	 * @param isNodeInserted
	 *            the isNodeInserted to set
	 */
	public void setNodeInserted (boolean isNodeInserted) {
		this.isNodeInserted = isNodeInserted;
	}

	/**
	 * Package-visible; it is set only through setSymbolName.
	 */
	String symbolName = "";

	/**
	 * Es wird der Name des 'verfuegten'-nodes gesetzt.
	 * 
	 * @param symbolName
	 */
	public void setSymbolName (String symbolName) {
		this.symbolName = symbolName;
	}

	public String getSymbolName () {
		return symbolName;
	}

	/**
	 * This is the only writer of looseNodesCreated, which needsSelectedAbstractContainer depends
	 * on.
	 */
	public void setLooseNodeInserted (boolean looseNodesCreated) {
		this.looseNodesCreated = looseNodesCreated;

	}

}
