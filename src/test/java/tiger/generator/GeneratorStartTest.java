/*
 * Starts the generator as a separate process, through generate.sh or through DialogCloser on a
 * plain java classpath, in a fresh workspace folder for each test. Every run gets -data, the spec,
 * the project name Demo and a file extension, must exit 0 within five minutes, and the tests then
 * check the files written into the workspace and the DIALOG lines printed. Model transformation
 * output is steered by a preferences file written into the workspace before the run.
 */
package tiger.generator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.tools.ToolProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs the start in the Eclipse runtime, as a user does, on the example specs. Needs a display.
 */
public class GeneratorStartTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private static final String PETRI = "examples/petri.xml";

	@Test
	public void generatesTheEditorProjectAndMergesASecondRun() throws Exception {
		File ws = tmp.newFolder();
		start(ws, PETRI, "demo", "bash", "generate.sh");
		File project = new File(ws, "Demo");
		// Checks the copied icon and library jars, not only generated sources.
		for (String file : new String[] { "icons/editor.jpg", "lib/jgl3.1.0.jar", "lib/colim.jar", "lib/agg.jar" })
			assertTrue(file, new File(project, file).isFile());
		String grammar = read(new File(project, "Petri.ggx"));
		// The grammar file must carry each of these names as a name attribute; quoting the value
		// keeps a longer name from matching.
		for (String name : new String[] { "Place", "Net", "Arc", "src", "InsertPlace", "RelocatePlace" })
			assertTrue(name, grammar.contains("name=\"" + name + "\""));

		// 58 templates run without the model transformation; Editpart and Dialog once for each of
		// the three symbols, nodeFigure for each of the two shapes
		List<File> sources = new ArrayList<File>();
		Files.walk(project.toPath()).filter(p -> p.toString().endsWith(".java")).forEach(p -> sources.add(p.toFile()));
		assertEquals(62, sources.size());
		File src = new File(project, "src/demo");
		// Pins the exact string-array literals the templates write for a rule parameter and for
		// the arc figure's two entries.
		assertTrue(read(new File(src, "actions/CreateInsertPlaceAction.java")).contains("{ \"n\", \"int\", \"tokens\" }"));
		String arc = read(new File(src, "figure/ArcFigure.java"));
		assertTrue(arc.contains("{ \"tgt\", \"false\", \"RectangleFigure\" }") && arc.contains("{ \"src\", \"true\", \"\" }"));
		File editor = new File(src, "editor/PetriEditor.java");
		assertTrue(read(editor).contains("FILE_EXTENSION = \"demo\""));

		// Inserts a hand-written method before the final closing brace, so the second run, with
		// extension pn, must merge: update the generated constant yet keep the added method.
		Files.write(editor.toPath(), read(editor).replaceFirst("\\}\\s*$", "\tpublic int handWritten() {\n\t\treturn 42;\n\t}\n}\n").getBytes());
		start(ws, PETRI, "pn", "bash", "generate.sh");
		String merged = read(editor);
		assertTrue(merged, merged.contains("FILE_EXTENSION = \"pn\"") && merged.contains("public int handWritten()"));
		// Compiling the merged editor on its own must return 0, showing the merge left valid Java.
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", tmp.newFolder().getPath(), editor.getPath()));
	}

	@Test
	public void writesTheModelTransformationOfTheConfiguredSourceSpec() throws Exception {
		File ws = tmp.newFolder();
		// Both halves of the test check the same action file path.
		File action = new File(ws, "Demo/src/demo/actions/ModelTransformationAction.java");
		// With a different spec configured as source, the first run writes neither the
		// transformation action nor the ModelTransformation folder.
		configure(ws, "examples/graph.xml");
		start(ws, PETRI, "demo", "bash", "generate.sh");
		assertFalse(action.exists());
		assertFalse(new File(ws, "ModelTransformation").exists());

		// With the generated spec as source, the second run writes the action naming source,
		// target and the grammar's absolute path, and a ModelTransformation folder holding the
		// target grammar.
		configure(ws, PETRI);
		start(ws, PETRI, "demo", "bash", "generate.sh");
		String text = read(action);
		assertTrue(text, text.contains("SOURCE = \"petri\"") && text.contains("TARGET = \"graph\"")
				&& text.contains("GRAMMAR = \"" + new File("examples/petri2graph.ggx").getAbsolutePath() + "\""));
		assertTrue(read(new File(ws, "ModelTransformation/Graph.ggx")).contains("name=\"Vertex\""));
	}

	@Test
	public void warnsOfEachFailedTemplateRunAndGoesOn() throws Exception {
		File ws = tmp.newFolder();
		// a folder where the action's file goes: creating the file fails
		new File(ws, "Demo/src/demo/actions/CreateInsertPlaceAction.java").mkdirs();

		// Exactly one dialog is expected, so splitting on DIALOG gives two pieces; e.g. output "a
		// DIALOG b" splits into "a " and " b", one less than the count being two.
		String out = startClosingDialogs(ws, PETRI);
		assertEquals(out, 1, out.split("DIALOG").length - 1);
		assertTrue(out, out.matches("(?s).*DIALOG[^\n]*No FileContent created Resource '/Demo/src/demo/actions/CreateInsertPlaceAction.java' already exists.*"));
		// A figure file still being written shows the run went on past the failed template.
		assertTrue(new File(ws, "Demo/src/demo/figure/PlaceFigure.java").isFile());
	}

	@Test
	public void showsAGrammarMistakeAndGoesOn() throws Exception {
		File ws = tmp.newFolder();
		File spec = new File(ws, "mistake.xml");
		// Drops every attribute expression with the value 1 from a copy of the spec, so the start
		// graph lacks a value that the start must report in a dialog.
		Files.write(spec.toPath(), read(new File(PETRI)).replace("<void property=\"expression\"><string>1</string></void>", "").getBytes());

		String out = startClosingDialogs(ws, spec.getPath());
		assertTrue(out, out.matches("(?s).*DIALOG[^\n]*You forgot to assign a value for an attribute in the startgraph.*"));
		assertTrue(new File(ws, "Demo/src/demo/editor/PetriEditor.java").isFile());
	}

	private String startClosingDialogs(File ws, String spec) throws Exception {
		// Picks the OSGi framework jar in target/eclipse by name prefix; get() throws when none is
		// there, failing the test.
		String osgi = Arrays.stream(new File("target/eclipse").list()).filter(n -> n.startsWith("org.eclipse.osgi-")).findFirst().get();
		// DialogCloser calls EclipseStarter directly, so its classpath needs the main and test
		// classes plus the framework jar.
		String cp = "target/classes" + File.pathSeparator + "target/test-classes" + File.pathSeparator + "target/eclipse/" + osgi;
		// Runs DialogCloser with plain java instead of generate.sh, so dialogs are closed and
		// their texts land in the output.
		return start(ws, spec, "demo", "java", "-cp", cp, DialogCloser.class.getName());
	}

	/** Runs the command with -data ws spec Demo ext, expects exit 0 and returns what it printed. */
	private String start(File ws, String spec, String ext, String... command) throws Exception {
		List<String> args = new ArrayList<String>(Arrays.asList(command));
		// Appended after any command, so generate.sh and DialogCloser get the same arguments.
		args.addAll(Arrays.asList("-data", ws.getPath(), spec, "Demo", ext));
		File out = tmp.newFile();
		// Output goes to a temporary file rather than a pipe, so a run that prints a lot never
		// blocks on a full buffer.
		Process p = new ProcessBuilder(args).redirectErrorStream(true).redirectOutput(out).start();
		assertTrue("the run ends", p.waitFor(5, TimeUnit.MINUTES));
		// The whole output is the failure message, so a nonzero exit shows what the run printed.
		assertEquals(read(out), 0, p.exitValue());
		return read(out);
	}

	private static void configure(File ws, String source) throws Exception {
		// Written where the runtime keeps a plugin's preference store inside the -data workspace,
		// so writing it before the start configures the transformation.
		File prefs = new File(ws, ".metadata/.plugins/de.tuberlin.tiger.modeltransformation/pref_store.ini");
		prefs.getParentFile().mkdirs();
		// Target spec and transformation grammar are fixed and only the source varies, all given
		// as absolute paths.
		Files.write(prefs.toPath(), ("source_vlspec=" + new File(source).getAbsolutePath() + "\ntarget_vlspec="
				+ new File("examples/graph.xml").getAbsolutePath() + "\ntrafo_grammar=" + new File("examples/petri2graph.ggx").getAbsolutePath() + "\n").getBytes());
	}

	private static String read(File file) throws Exception {
		// Decodes the bytes with the platform default charset.
		return new String(Files.readAllBytes(file.toPath()));
	}
}
