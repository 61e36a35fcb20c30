/*
 * Stand-in for the agg graph grammar library, which cannot be had: only the members that the
 * generator calls. It keeps what is built, and GraGra.save writes it as an XML file of its own.
 */
package agg.xt_basis;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

public class Graph {

	final String name;

	/** arcs of a type graph may leave their ends open */
	final boolean typeGraph;

	final List<Node> nodes = new ArrayList<Node>();

	final List<Arc> arcs = new ArrayList<Arc>();

	Graph(String name, boolean typeGraph) {
		this.name = name;
		this.typeGraph = typeGraph;
	}

	public Node createNode(Type type) throws TypeException {
		if (type == null)
			throw new TypeException("A node of graph " + name + " has no type.");
		Node node = new Node(type);
		if (typeGraph)
			type.typeGraphNode = node;
		nodes.add(node);
		return node;
	}

	public Arc createArc(Type type, Node source, Node target) throws TypeException {
		if (type == null || !typeGraph && (source == null || target == null))
			throw new TypeException("An arc of graph " + name + " lacks its type, source or target.");
		Arc arc = new Arc(type, source, target);
		arcs.add(arc);
		return arc;
	}

	void write(XMLStreamWriter w) throws XMLStreamException {
		w.writeStartElement("Graph");
		w.writeAttribute("name", name);
		for (Node node : nodes) {
			w.writeStartElement("Node");
			w.writeAttribute("id", node.id);
			w.writeAttribute("type", node.type.id);
			for (Map.Entry<String, String> value : node.attribute.values.entrySet()) {
				w.writeEmptyElement("Attr");
				w.writeAttribute("name", value.getKey());
				w.writeAttribute("value", value.getValue());
			}
			w.writeEndElement();
		}
		for (Arc arc : arcs) {
			w.writeEmptyElement("Edge");
			w.writeAttribute("id", arc.id);
			w.writeAttribute("type", arc.type.id);
			w.writeAttribute("source", arc.source == null ? "" : arc.source.id);
			w.writeAttribute("target", arc.target == null ? "" : arc.target.id);
		}
		w.writeEndElement();
	}
}
