/*
 * Stand-in for the agg graph grammar library, which cannot be had: only the members that the
 * generator calls. It keeps what is built, and GraGra.save writes it as an XML file of its own.
 */
package agg.xt_basis;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

public class OrdinaryMorphism {

	String name = "";

	final Graph source;

	final Graph target;

	final Map<GraphObject, GraphObject> mappings = new LinkedHashMap<GraphObject, GraphObject>();

	OrdinaryMorphism(Graph source, Graph target) {
		this.source = source;
		this.target = target;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Graph getTarget() {
		return target;
	}

	public Graph getImage() {
		return target;
	}

	public void addMapping(GraphObject original, GraphObject image) {
		mappings.put(original, image);
	}

	void writeMappings(XMLStreamWriter w) throws XMLStreamException {
		for (Map.Entry<GraphObject, GraphObject> mapping : mappings.entrySet()) {
			w.writeEmptyElement("Mapping");
			w.writeAttribute("orig", mapping.getKey().id);
			w.writeAttribute("image", mapping.getValue().id);
		}
	}
}
