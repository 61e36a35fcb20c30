/*
 * Builds symbol data for every symbol type of the examples/petri.xml spec through one
 * AllSymbolData, then checks what it derives. The checks cover the containment table as Java
 * source text and the lists of edit parts. For single symbols they cover the attribute figures,
 * the anchors of node figures and the figure details of edges. The getters are read only after
 * createSymbolData has run for every type, because they report what those calls collected.
 */
package tiger.generator.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import tiger.generator.GeneratorUtil;
import vlspec.VLSpec;
import vlspec.abstractsyntax.SymbolType;

public class SymbolDataTest {

	@Test
	public void describesTheSymbolsOfTheSpec() throws Exception {
		VLSpec spec = GeneratorUtil.loadVLSpec("examples/petri.xml");
		AllSymbolData all = new AllSymbolData(spec, "Demo");
		// A type without a figure is skipped, so three of the four types yield symbol data.
		for (SymbolType type : spec.getAlphabet().getSymbolType())
			all.createSymbolData(type);

		// Element has no figure and gets no symbol data
		assertEquals(3, all.getAllSymbols().size());
		// The generated source is compared character by character, tabs, newlines and the double
		// space after private included, so any change in the generator's layout fails here. The
		// Place row holds RootContainer and Net.
		assertEquals("\tprivate  static String containmentRelations[][] = { \n"
				+ "\t\t{ \"Element\", \"Net\" },\n"
				+ "\t\t{ \"Place\", \"RootContainer\", \"Net\" },\n"
				+ "\t\t{ \"Net\", \"RootContainer\" },\n"
				+ "\t};\n", all.getContainmentRelationsStringArray());
		assertEquals("[PlaceEditpart]", all.getEditpartsWithResizeableFigures().toString());
		assertEquals("[NetEditpart]", all.getContainerEditPartsWithPage().toString());
		assertEquals("[Net]", all.getNodeTypesWithNonXYPage().toString());

		// Node symbols are checked in spec order: index 0 is Place, with the attribute figures
		// tokens, x and y, and index 1 is the one that needs a root edit part.
		SymbolData place = all.getNodeSymbols().get(0);
		assertEquals("[tokens, x, y]", attributeNames(place));
		AttributeFigure tokens = place.getAttributes().get(0);
		// The constraint and the font are checked as the Java argument text the generator emits,
		// not as objects.
		assertEquals("new Rectangle(5,5,-1,-1)", tokens.getConstraintValue());
		assertEquals("null,\"Sans\", 10, 0", tokens.getFont());
		assertFalse(place.getAttributes().get(1).isVisible());
		assertFalse(place.hasContainer());
		assertFalse(place.needsRootEditPart());
		assertTrue(all.getNodeSymbols().get(1).needsRootEditPart());
		NodeFigureData placeFigure = (NodeFigureData) place.getSymbolFigures().get(0);
		assertTrue(placeFigure.isPrimary());
		GenAnchor anchor = placeFigure.getAnchors().get(0);
		assertEquals("ChopboxAnchor 0.5 [Arc] true", anchor.getKind() + " " + anchor.getX() + " " + anchor.getList() + " " + anchor.isSource());

		SymbolData arc = all.getEdgeSymbols().get(0);
		assertTrue(arc.hasBendpointsAttribute());
		assertFalse(arc.hasKindAttribute());
		// The first figure of the Arc symbol is an edge figure; its class, colour and router are
		// compared as source text.
		EdgeFigureData line = (EdgeFigureData) arc.getSymbolFigures().get(0);
		assertEquals("PolylineConnection new Color(null, 0, 0, 128) new BendpointConnectionRouter()",
				line.getFigureClass() + " " + line.getColor() + " " + line.getConnectionRouter());
		// the arrow head decorates the target end; the source end is added without decoration
		List<String> ends = new ArrayList<String>();
		for (Object end : line.getLinkTypes()) {
			LinkTypeData data = (LinkTypeData) end;
			ends.add(data.getName() + " " + data.isSource() + " " + data.getDecoration());
		}
		// The source end has an empty decoration, which leaves a trailing space before the
		// bracket. The order, target end first, is part of the expected string.
		assertEquals("[tgt false RectangleFigure, src true ]", ends.toString());
	}

	/**
	 * Collects the attribute name of each attribute figure, in list order, as List.toString text.
	 */
	private static String attributeNames(SymbolData data) {
		List<String> names = new ArrayList<String>();
		for (AttributeFigure attr : data.getAttributes())
			names.add(attr.getAttributeName());
		return names.toString();
	}
}
