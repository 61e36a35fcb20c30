/*
 * Stand-in for the agg graph grammar library, which cannot be had: only the members that the
 * generator calls. It keeps what is built, and GraGra.save writes it as an XML file of its own.
 */
package agg.attribute;

import java.util.ArrayList;
import java.util.List;

import agg.attribute.handler.AttrHandler;

/** The attribute members of a type, each a pair of Java type name and member name. */
public class AttrType {

	private final List<String[]> members = new ArrayList<String[]>();

	public void addMember(AttrHandler handler, String type, String name) {
		members.add(new String[] { type, name });
	}

	public List<String[]> getMembers() {
		return members;
	}
}
