/*
 * Loads the examples/petri.xml spec, runs the five passes of the rule analyser that AllSymbolData
 * builds, and checks how the analysed rules are grouped by kind. It also checks what is recorded
 * for two rules. getAnalysedRules is read only after all five analyze calls, so each expected list
 * relies on every pass having run.
 */
package tiger.generator.analyzer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

import tiger.generator.GeneratorUtil;
import tiger.generator.util.AllSymbolData;
import vlspec.VLSpec;

public class RuleAnalyserTest {

	@Test
	public void sortsTheRulesByKind() throws Exception {
		VLSpec spec = GeneratorUtil.loadVLSpec("examples/petri.xml");
		RuleAnalyser analyser = new AllSymbolData(spec, "Demo").createRuleAnalyser(spec);
		// Each pass files rules under one kind key; the checks below read them back under Create,
		// Delete, Edit, Move and Relocate.
		analyser.analyzeInsertingRules();
		analyser.analyzeDeletingNodeRules();
		analyser.analyzeEditingRules();
		analyser.analyzeMovingRules();
		analyser.analyzeRelocatingRules();
		AnalysedRules rules = analyser.getAnalysedRules();

		assertEquals("[AddNet, InsertPlace]", names(rules.getRuleDatas("Create")));
		assertEquals("[RemovePlace]", names(rules.getRuleDatas("Delete")));
		assertEquals("[SetTokens]", names(rules.getRuleDatas("Edit")));
		assertEquals("[MovePlace]", names(rules.getRuleDatas("Move")));
		assertEquals("[RelocatePlace]", names(rules.getRuleDatas("Relocate")));
		// A key that no pass fills must give an empty list rather than null, since isEmpty is
		// called on the result directly.
		assertTrue(rules.getRuleDatas("Unknown").isEmpty());

		// Within a kind the order is the one checked by names above: index 0 of Create is AddNet
		// and index 1 is InsertPlace.
		RuleData addNet = rules.getRuleDatas("Create").get(0);
		assertTrue(addNet.isBaserule());
		assertTrue(addNet.isFree());
		assertTrue(addNet.needsSelectedAbstractContainer());

		RuleData insert = rules.getRuleDatas("Create").get(1);
		assertFalse(insert.isBaserule());
		assertFalse(insert.isFree());
		assertFalse(insert.needsSelectedAbstractContainer());
		// InsertPlace creates a Place in a selected Net and has one input, n, which feeds the int
		// attribute tokens.
		assertEquals("Place", insert.getTypeOfCreatedNode());
		assertEquals("[Net]", insert.getSelectedNodes().toString());
		assertEquals("[n]", insert.getAllInputParameters().toString());
		assertEquals("tokens", insert.getAttributeForInput("n"));
		assertEquals("int", insert.getDatatypeFor("n"));

		assertEquals("Place", rules.getRuleDatas("Delete").get(0).getSymbolName());
		// the variable old only reads the tokens; the input n sets them
		RuleData edit = rules.getRuleDatas("Edit").get(0);
		assertEquals("[n]", edit.getAllInputParameters().toString());
		assertEquals("[tokens]", edit.getAllAttributes().toString());
	}

	/**
	 * Joins the rule names in the same form as List.toString, so an empty list gives "[]" and two
	 * rules give "[AddNet, InsertPlace]".
	 */
	private static String names(List<RuleData> datas) {
		StringBuilder result = new StringBuilder();
		for (RuleData data : datas)
			result.append(result.length() == 0 ? "" : ", ").append(data.getRuleName());
		return "[" + result + "]";
	}
}
