/*
 * Stand-in for the agg graph grammar library, which cannot be had: only the members that the
 * generator calls. It keeps what is built, and GraGra.save writes it as an XML file of its own.
 */
package agg.attribute;

import java.util.LinkedHashMap;
import java.util.Map;

/** The attribute values of one node, each an expression by member name. */
public class AttrInstance {

	public final Map<String, String> values = new LinkedHashMap<String, String>();

	public void setExprAt(String expression, String name) {
		values.put(name, expression);
	}
}
