/*
 * Connects a begin and an end symbol inside one graph, typed by a link type. The mapping lists
 * record mappings that name this link: LinkMapping adds to outMapping when this is its origin and
 * to inMapping when this is its image.
 */
package vlspec.rules;

import java.util.ArrayList;
import java.util.List;
import vlspec.abstractsyntax.LinkType;

/**
 * Part of the visual language specification model, read from a spec file by java.beans.XMLDecoder.
 * Setting a reference also records this object at the other end of that reference.
 */
public class Link {
	private LinkType linkType;
	private Symbol begin;
	private Symbol end;
	private Graph graph;
	private List<LinkMapping> inMapping = new ArrayList<LinkMapping>();
	private List<LinkMapping> outMapping = new ArrayList<LinkMapping>();

	public LinkType getLinkType() {
		return linkType;
	}

	/**
	 * Only the graph setter records this on the other side; setting the link type or either end
	 * leaves LinkType and Symbol untouched.
	 */
	public void setLinkType(LinkType linkType) {
		this.linkType = linkType;
	}

	public Symbol getBegin() {
		return begin;
	}

	public void setBegin(Symbol begin) {
		this.begin = begin;
	}

	public Symbol getEnd() {
		return end;
	}

	public void setEnd(Symbol end) {
		this.end = end;
	}

	public Graph getGraph() {
		return graph;
	}

	public void setGraph(Graph graph) {
		this.graph = graph;
		if (graph != null)
			graph.getLink().add(this);
	}

	public List<LinkMapping> getInMapping() {
		return inMapping;
	}

	public List<LinkMapping> getOutMapping() {
		return outMapping;
	}
}
