/*
 * Generates the AGG grammar for the examples/petri.xml spec, saves it to a temporary file and
 * parses that file back with DOM. It then checks the types, the start graph and the rules that
 * were written. generate runs before save, and the assertions read only what save put in the file.
 * Three helpers turn elements into short strings: describe lists elements with chosen child
 * attributes, attributes lists a node's name=value pairs, and count gives the node count of a
 * named graph. A second test expects generate to fail on a start graph attribute that has no
 * value.
 */
package tiger.generator.rules;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import tiger.generator.GeneratorUtil;
import vlspec.VLSpec;
import vlspec.rules.Attribute;

public class AGGFileGeneratorTest {

	@Test
	public void savesTypesStartGraphAndRulesOfTheSpec() throws Exception {
		File file = File.createTempFile("petri", ".ggx");
		AGGFileGenerator generator = new AGGFileGenerator(GeneratorUtil.loadVLSpec("examples/petri.xml"));
		generator.generate();
		generator.save(file.getPath());
		Element gragra = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getDocumentElement();

		// types with their parents and attribute members; container types extend AbstractContainer (T0)
		assertEquals("[AbstractContainer, RootContainer T0, contains, Element x y, Place T3 tokens, Net T0, Arc bendpoints, src, tgt]",
				describe(gragra, "Type", "name", "Parent/type", "AttrType/name").toString());
		// getElementsByTagName returns elements in document order. The saved file has the type
		// graph first when one exists and then the start graph, so item(1) is the start graph.
		Element host = (Element) gragra.getElementsByTagName("Graph").item(1);
		// root -> net, net -> both places: each node of the start graph sits in one container
		assertEquals(5, host.getElementsByTagName("Node").getLength());
		// Edge types are given by id, and type ids count up in creation order. Reading the type
		// list above, T2 is contains, T7 is src and T8 is tgt, so the start graph is expected to
		// have one src edge, one tgt edge and three contains edges.
		assertEquals("[T7, T8, T2, T2, T2]", describe(host, "Edge", "type").toString());
		// Only attributes that were given a value are written as Attr, so this third node has
		// tokens and x but no y.
		assertEquals("[tokens=1, x=10]", attributes((Element) host.getElementsByTagName("Node").item(2)));

		// describe appends each child path in turn. So "SetTokens n old true false" means the
		// parameters n and old, with n an input and old not, and InsertPlace has one NAC named
		// samePlace.
		List<String> rules = describe(gragra, "Rule", "name", "Parameter/name", "Parameter/input", "NAC/name");
		assertEquals("[AddNet, InsertPlace n true samePlace, RemovePlace, SetTokens n old true false, MovePlace nx ny true true, RelocatePlace]",
				rules.toString());
		Element insert = (Element) gragra.getElementsByTagName("Rule").item(1);
		// left: net; right: net and the new place in it; nac: net and a place with n tokens
		assertEquals(1, count(insert, "Left"));
		assertEquals(2, count(insert, "Right"));
		// Inside the NAC element the Node list is again in document order; item(1) is the place,
		// whose tokens value is the variable n.
		assertEquals("[tokens=n]", attributes((Element) ((Element) insert.getElementsByTagName("NAC").item(0))
				.getElementsByTagName("Node").item(1)));
		// the net is mapped into the right side and into the NAC
		assertEquals(2, insert.getElementsByTagName("Mapping").getLength());
	}

	@Test(expected = FileCreationException.class)
	public void startGraphAttributeWithoutValueIsAMistake() throws Exception {
		VLSpec spec = GeneratorUtil.loadVLSpec("examples/petri.xml");
		// The attribute gets the first attribute type of the second symbol type, but no value. It
		// is added to the second symbol of the start graph, and generate is expected to reject
		// that with FileCreationException.
		Attribute attr = new Attribute();
		attr.setAttributeType(spec.getAlphabet().getSymbolType().get(1).getAttributeType().get(0));
		spec.getStartGraph().getSymbol().get(1).getAttribute().add(attr);
		new AGGFileGenerator(spec).generate();
	}

	/**
	 * Looks for the first Graph inside the rule whose name matches and returns its number of Node
	 * descendants. NAC graphs are searched as well, but their name never equals Left or Right.
	 */
	private static int count(Element rule, String graph) {
		NodeList graphs = rule.getElementsByTagName("Graph");
		for (int i = 0; i < graphs.getLength(); i++)
			if (((Element) graphs.item(i)).getAttribute("name").equals(graph))
				return ((Element) graphs.item(i)).getElementsByTagName("Node").getLength();
		// -1 tells a missing graph apart from a graph with no nodes.
		return -1;
	}

	/**
	 * Lists the Attr descendants as name=value in document order, formatted like List.toString, so
	 * a node without attributes gives "[]".
	 */
	private static String attributes(Element node) {
		List<String> result = new ArrayList<String>();
		NodeList attrs = node.getElementsByTagName("Attr");
		for (int i = 0; i < attrs.getLength(); i++)
			result.add(((Element) attrs.item(i)).getAttribute("name") + "=" + ((Element) attrs.item(i)).getAttribute("value"));
		return result.toString();
	}

	/** One line per element: its key attribute, then the given attribute of each named child. */
	private static List<String> describe(Element parent, String tag, String key, String... children) {
		List<String> result = new ArrayList<String>();
		NodeList list = parent.getElementsByTagName(tag);
		for (int i = 0; i < list.getLength(); i++) {
			Element e = (Element) list.item(i);
			StringBuilder line = new StringBuilder(e.getAttribute(key));
			for (String child : children) {
				// Each child spec must be tag/attribute, as in Parameter/input; a spec without a
				// slash has no path[1] and throws.
				String[] path = child.split("/");
				// All descendants with the tag are found, not only direct children, and each adds
				// one space-separated value to the line.
				NodeList kids = e.getElementsByTagName(path[0]);
				for (int k = 0; k < kids.getLength(); k++)
					line.append(' ').append(((Element) kids.item(k)).getAttribute(path[1]));
			}
			result.add(line.toString());
		}
		return result;
	}
}
