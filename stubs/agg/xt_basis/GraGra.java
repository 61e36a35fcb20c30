/*
 * Stand-in for the agg graph grammar library, which cannot be had: only the members that the
 * generator calls. It keeps what is built, and GraGra.save writes it as an XML file of its own.
 */
package agg.xt_basis;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

import agg.attribute.impl.VarMember;

public class GraGra {

	private final TypeSet typeSet = new TypeSet();

	private final Graph graph = new Graph("HostGraph", false);

	private final List<Rule> rules = new ArrayList<Rule>();

	public TypeSet getTypeSet() {
		return typeSet;
	}

	/** a type whose instances carry no attributes, as arcs here */
	public Type createType() {
		return createType(false);
	}

	public Type createType(boolean withAttributes) {
		Type type = new Type("T" + typeSet.types.size(), withAttributes);
		typeSet.types.add(type);
		return type;
	}

	public Graph getTypeGraph() {
		return typeSet.typeGraph;
	}

	public Graph getGraph() {
		return graph;
	}

	public Rule createRule() {
		Rule rule = new Rule();
		rules.add(rule);
		return rule;
	}

	/**
	 * Writes the types, the type graph, the start graph and the rules to the file.
	 */
	public void save(String filename) {
		try (OutputStream out = new FileOutputStream(filename)) {
			XMLStreamWriter w = XMLOutputFactory.newInstance().createXMLStreamWriter(out, "UTF-8");
			w.writeStartDocument("UTF-8", "1.0");
			w.writeStartElement("GraGra");
			w.writeAttribute("levelOfTypeGraphCheck", String.valueOf(typeSet.levelOfTypeGraphCheck));
			for (Type type : typeSet.types)
				writeType(w, type);
			if (typeSet.typeGraph != null)
				typeSet.typeGraph.write(w);
			graph.write(w);
			for (Rule rule : rules) {
				w.writeStartElement("Rule");
				w.writeAttribute("name", rule.name);
				for (VarMember member : rule.attrContext.getVariables().getMembers()) {
					w.writeEmptyElement("Parameter");
					w.writeAttribute("name", member.getName());
					w.writeAttribute("type", member.getType());
					w.writeAttribute("input", String.valueOf(member.isInputParameter()));
				}
				rule.getLeft().write(w);
				rule.getRight().write(w);
				rule.writeMappings(w);
				for (OrdinaryMorphism nac : rule.nacs) {
					w.writeStartElement("NAC");
					w.writeAttribute("name", nac.name);
					nac.target.write(w);
					nac.writeMappings(w);
					w.writeEndElement();
				}
				w.writeEndElement();
			}
			w.writeEndDocument();
			w.close();
		} catch (IOException | XMLStreamException e) {
			throw new IllegalStateException("Cannot save the grammar to " + filename, e);
		}
	}

	private void writeType(XMLStreamWriter w, Type type) throws XMLStreamException {
		w.writeStartElement("Type");
		w.writeAttribute("id", type.id);
		w.writeAttribute("name", type.getStringRepr());
		w.writeAttribute("repr", type.additionalRepr);
		if (type.attrType == null) {
			String[] names = { "sourceMin", "sourceMax", "targetMin", "targetMax" };
			for (int i = 0; i < names.length; i++)
				w.writeAttribute(names[i], String.valueOf(type.multiplicity[i]));
		}
		for (Type parent : type.parents) {
			w.writeEmptyElement("Parent");
			w.writeAttribute("type", parent.id);
		}
		if (type.attrType != null) {
			for (String[] member : type.attrType.getMembers()) {
				w.writeEmptyElement("AttrType");
				w.writeAttribute("type", member[0]);
				w.writeAttribute("name", member[1]);
			}
		}
		w.writeEndElement();
	}
}
