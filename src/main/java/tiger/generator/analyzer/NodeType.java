/*
 * Immutable pair of a symbol type name and the ParameterMap built for it.
 */
package tiger.generator.analyzer;

/**
 * A symbol type that a rule creates or edits, with the input parameters that set its attributes.
 */
public class NodeType {

	private String type;

	private ParameterMap parameterMap;

	public NodeType (String type, ParameterMap parameterMap) {
		this.type = type;
		this.parameterMap = parameterMap;
	}

	public String getType () {
		return type;
	}

	public ParameterMap getParameterMap () {
		return parameterMap;
	}
}
