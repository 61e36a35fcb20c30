/*
 * Stand-in for the agg graph grammar library, which cannot be had: only the members that the
 * generator calls. It keeps what is built, and GraGra.save writes it as an XML file of its own.
 */
package agg.attribute.impl;

import java.util.ArrayList;
import java.util.List;

import agg.attribute.handler.AttrHandler;

public class VarTuple {

	private final List<VarMember> members = new ArrayList<VarMember>();

	public void declare(AttrHandler handler, String type, String name) {
		members.add(new VarMember(type, name));
	}

	public VarMember getVarMemberAt(String name) {
		for (VarMember member : members)
			if (member.getName().equals(name))
				return member;
		return null;
	}

	public List<VarMember> getMembers() {
		return members;
	}
}
