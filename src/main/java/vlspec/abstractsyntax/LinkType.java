/*
 * Describes a kind of link with a begin and an end symbol type; VLSpec code reaches it from either
 * end through SymbolType's begin and end lists.
 */
package vlspec.abstractsyntax;

/**
 * Part of the visual language specification model, read from a spec file by java.beans.XMLDecoder.
 * Setting a reference also records this object at the other end of that reference.
 */
public class LinkType {
	private String name;
	private SymbolType begin;
	private SymbolType end;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public SymbolType getBegin() {
		return begin;
	}

	/**
	 * Each call appends to the new type's list and leaves this in any earlier begin type's list;
	 * calling twice with the same type adds it twice.
	 */
	public void setBegin(SymbolType begin) {
		this.begin = begin;
		if (begin != null)
			begin.getBeginLinkType().add(this);
	}

	public SymbolType getEnd() {
		return end;
	}

	/**
	 * Same rule as setBegin, for the end type's endLinkType list.
	 */
	public void setEnd(SymbolType end) {
		this.end = end;
		if (end != null)
			end.getEndLinkType().add(this);
	}
}
