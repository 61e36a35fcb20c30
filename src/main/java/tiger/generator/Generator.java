/*
 * Builds the data for a visual language spec and turns it into the source files, grammar file and
 * resources of an editor project. The constructor runs in a fixed order: it creates the rule
 * analyser from the symbol container, fills the container with one entry per symbol type, hands
 * the container to the analyser, and then runs the rule analyses. start() copies libraries and
 * icons, handles the optional model transformation, writes the AGG grammar, and then generates
 * actions, components, controllers, figures, bendpoints and behaviour in turn. Every template run
 * goes through one shared JETGateway, whose package, target file and template URI are set just
 * before each run. Template failures are collected in failedGenerations and shown in one dialog at
 * the end.
 */
package tiger.generator;

import de.tuberlin.tiger.modeltransformation.ModeltransformationPlugin;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.widgets.Display;

import tiger.TIGERPlugin;
import tiger.generator.analyzer.RuleAnalyser;
import tiger.generator.analyzer.RuleData;
import tiger.generator.exception.StructureInitialisationException;
import tiger.generator.jet.JETGateway;
import tiger.generator.rules.AGGFileGenerator;
import tiger.generator.rules.FileCreationException;
import tiger.generator.util.AllSymbolData;
import tiger.generator.util.EdgeFigureData;
import tiger.generator.util.Helper;
import tiger.generator.util.IData;
import tiger.generator.util.Modeltransformation;
import tiger.generator.util.NodeFigureData;
import tiger.generator.util.SymbolData;

import vlspec.VLSpec;
import vlspec.abstractsyntax.SymbolType;

public class Generator {

	/**
	 * Names the workspace project that copyFiles writes into; the gateway's output root is this
	 * name followed by "/src".
	 */
	private String projectName = "";

	/**
	 * One gateway serves every generated file. Its package name, target file and template URI are
	 * reset before each generate call, so generation steps must run one after another.
	 */
	private JETGateway gateway=null;

	private VLSpec spec;// set through the constructor

	/**
	 * Obtained from allSymbolData. It receives the filled symbol container in
	 * initializeStaticStructure, and its analyses read from that container.
	 */
	private RuleAnalyser analyzer;

	private AllSymbolData allSymbolData;// Container for all generated data

	/**
	 * Each entry ends with "\n", so start() can join the entries into a one-message-per-line
	 * warning.
	 */
	private List<String> failedGenerations = new Vector<String>();// Strings of failures

	/**
	 * Paths are relative to the plugin root. copyFiles uses the first segment as the folder in the
	 * generated project and the second as the file name.
	 */
	public static String[] runtimeLibraries = { "/lib/jgl3.1.0.jar",
			"/lib/colim.jar", "/lib/agg.jar" };// libraries copied into the generated project


	/**
	 * main constructor with progressmonitor
	 */
	public Generator(IProgressMonitor progressMonitor, VLSpec spec,
			String projectName, String fileext) throws StructureInitialisationException {
		this.spec = spec;
		this.projectName = projectName;

		// Generated sources go below the project's src folder, using the JET Java template file
		// extension.
		gateway = new JETGateway(projectName + "/src");
		gateway.setTemplateFileExtension(GeneratorUtil.JET_JAVA_TYPE);

		// The container keeps the spec and project name; the file extension is stored on it before
		// any symbol data is built.
		allSymbolData = new AllSymbolData(spec, projectName);
		allSymbolData.setFileExtension(fileext);

		// Order matters. The analyser must exist before initializeStaticStructure hands it the
		// symbol container, and the behaviour analysis needs that container. A failure is printed
		// and rethrown, so no generator is built from incomplete data.
		try {
			createRuleAnalyser();

			initializeStaticStructure();
			initializeBehavorialStructure();
		} catch (StructureInitialisationException ex) {
			System.err.println("Generator caught a " + ex.getClass().getName() + ": " + ex);
			ex.printStackTrace(System.err);
			throw ex;
		}
	}

	/**
	 * main constructor for a toplevel call
	 */
	public Generator(VLSpec spec, String projname, String extension) throws StructureInitialisationException {
		// NullProgressMonitor discards progress reports, for callers that have no monitor.
		this(new NullProgressMonitor(), spec, projname, extension);
	}

	public void createRuleAnalyser() {
		// Calling this again replaces the analyser, so initializeStaticStructure must follow to
		// give the new analyser its container.
		analyzer = allSymbolData.createRuleAnalyser(spec);
	}

	/**
	 * get all calculated data for templates
	 */
	public AllSymbolData getAllSymbolData() {
		return allSymbolData;
	}

	/**
	 * initialize the nodes and edges with icons, attributes and outgoing edges
	 * @throws StructureInitialisationException
	 */
	public void initializeStaticStructure()
			throws StructureInitialisationException {
		// Creates one SymbolData per symbol type of the alphabet. This runs before the analyser
		// gets the container, so every symbol is present when the analyses run.
		for (SymbolType symbolType : spec.getAlphabet().getSymbolType()) {
			allSymbolData.createSymbolData(symbolType);
		}
		analyzer.setCotainer(allSymbolData.getContainer());
	}

	/**
	 * compute the behavior of each symboltype
	 *
	 */
	public void initializeBehavorialStructure() {
		// The five analyses run in this fixed order. They rely on the container set in
		// initializeStaticStructure, so that method must have run first.
		analyzer.analyzeInsertingRules();
		analyzer.analyzeDeletingNodeRules();
		analyzer.analyzeEditingRules();
		analyzer.analyzeMovingRules();
		analyzer.analyzeRelocatingRules();
	}

	/**
	 * start code generation process
	 *
	 */
	public void start(IProgressMonitor monitor) {
		try {

			// Progress is reported as 5 units for copying, 1 for the model transformation, and 4
			// more inside generateGrammarFile.
			monitor.setTaskName("Copying libraries and icons");
			copyFiles(monitor);
			monitor.worked(5);

			monitor.setTaskName("Generating ModelTransformation component");
			generateModelTransformation(monitor);
			monitor.worked(1);
		} catch (GeneratorException e) {
			e.printStackTrace();
		}

		// None of these steps throws GeneratorException. Template failures inside them are caught
		// and added to failedGenerations. generateGrammarFile rethrows runtime exceptions, which
		// leave start() at that point.
		monitor.setTaskName("Generating AGG File");
		generateGrammarFile(monitor);
		monitor.setTaskName("Generating Editor Actions");
		generateActions(monitor);
		monitor.setTaskName("Generating Basic Components");
		generateBasicComponents(monitor);
		monitor.setTaskName("Generating Controller and Dialogs");
		generateController(monitor);
		monitor.setTaskName("Generating Figures");
		generateFigures(monitor);

		monitor.setTaskName("Generating Bendpoint control");
		generateBendpoints(monitor);

		monitor.setTaskName("Generating EditPolicies / Commands");
		generateBehavior(monitor);

		// Joins the collected messages, one per line, into a single warning dialog with an empty
		// title.
		if (!failedGenerations.isEmpty()) {
			StringBuffer buf = new StringBuffer();
			for (String t : failedGenerations) {
				buf.append(t);
			}
			MessageDialog.openWarning(Display.getCurrent().getActiveShell(), "", buf.toString());
		}
		monitor.done();
	}

	/**
	 * check that none of the paths is empty
	 */
	private boolean checkConfiguration(String source, String target,
			String grammar) {
		// Only an empty string counts as unconfigured; null passes. JFace preference stores return
		// "" for an unset key, so an unset preference makes this return false.
		if (source != null && source.equals(""))
			return false;
		if (target != null && target.equals(""))
			return false;
		if (grammar != null && grammar.equals(""))
			return false;

		return true;

	}

	private void generateModelTransformation(IProgressMonitor monitor)
			throws GeneratorException {

		// retrieve the plugin store
		IPreferenceStore store = ModeltransformationPlugin.getDefault()
				.getPreferenceStore();
		// These three preference keys come from the model transformation plugin's store.
		String sourcePath = store.getString("source_vlspec");
		String targetPath = store.getString("target_vlspec");
		String grammarPath = store.getString("trafo_grammar");

		// An unconfigured transformation is not an error; the step simply does nothing.
		if (!checkConfiguration(sourcePath, targetPath, grammarPath)) {
			return;
		}

		VLSpec sourcespec = null;
		VLSpec targetspec = null;

		// If either spec fails to load, the error is logged and the step ends without raising
		// GeneratorException.
		try {
			sourcespec = GeneratorUtil.loadVLSpec(sourcePath);
			targetspec = GeneratorUtil.loadVLSpec(targetPath);

		} catch (Exception e) {
			System.err.println("Error during loading a VLSpec."
					+ e.getMessage());
			e.printStackTrace();
			return;
		}

		// generate the action, if the generated spec is equal to the vlspec from the configuration
		if (sourcespec.getAlphabet().getName().equals(
				spec.getAlphabet().getName())) {

			// the source and the targetspec must be not null. Check this
			if (sourcespec == null)
				return;
			if (targetspec == null)
				return;
			if (grammarPath == null)
				return;

			// Stores the transformation on the shared container. The grammar path goes through
			// Eclipse Path, whose toString uses forward slashes.
			allSymbolData
					.setModelTransformation(new Modeltransformation(sourcespec,
							targetspec, new Path(grammarPath).toString()));

			// The empty prefix makes the target file name equal the template name, so the result
			// is ModelTransformationAction in the container's package plus ".actions".
			HashMap<String, List<String>> map = new HashMap<String, List<String>>();

			LinkedList<String> list = new LinkedList<String>();
			list.add("ModelTransformationAction");

			map.put("actions", list);
			helpGenerate(map, allSymbolData, "", false, monitor);

			// Creates the project "ModelTransformation" if it doesn't exist yet
			IProject project = ResourcesPlugin.getWorkspace().getRoot()
					.getProject("ModelTransformation");
			// Creates and opens the workspace project only when it is missing; an existing project
			// is left untouched. A failure becomes a GeneratorException, which start() catches.
			try {
				if (!project.exists()) {
					project.create(monitor);
					project.open(monitor);
				}

			} catch (Exception e) {
				System.err.println("Error during loading a VLSpec."
						+ e.getMessage());
				e.printStackTrace();
				throw new GeneratorException(e.getMessage());
			}

			// generating the grammar of the target spec
			AGGFileGenerator fileGen = new AGGFileGenerator(targetspec);
			// A FileCreationException is shown in an error dialog, and saving below is still
			// attempted.
			try {
				fileGen.generate();
			} catch (FileCreationException e) {
				System.err.println("Error during loading a VLSpec."
						+ e.getMessage());
				e.printStackTrace();

				MessageDialog.openError(Display.getCurrent().getActiveShell(),
						"", e.getMessage());
			}

			try {

				// The file name comes from the target alphabet name. For example, alphabet "Petri"
				// gives <project location>/Petri.ggx, and an empty name gives default.ggx.
				String path = project.getLocation().toString();
				if (!targetspec.getAlphabet().getName().equals(""))
					path = path + "/" + targetspec.getAlphabet().getName()
							+ ".ggx";
				else
					path = path + "/" + "default.ggx";

				fileGen.save(path);
				// Refreshes the project because the file was written through a file-system path
				// that the workspace would not otherwise notice.
				project.refreshLocal(IProject.DEPTH_INFINITE,
						new NullProgressMonitor());
			} catch (Exception e) {
				System.err.println("Error during loading a VLSpec."
						+ e.getMessage());
				e.printStackTrace();
			}
		}
	}

	private void generateBehavior(IProgressMonitor monitor) {

		// Maps a subpackage name to its template names. helpGenerate writes each template under
		// <package>.<key>, and the empty prefix keeps the template name as the file name. HashMap
		// does not fix the order of the packages.
		Map<String, List<String>> packageFiles = new HashMap<String, List<String>>();

		List<String> files = new LinkedList<String>();
		files.add("BendpointCommand");
		files.add("RuleCommand");
		files.add("DeleteCommand");
		files.add("RuleCommandException");
		files.add("CreateCommand");
		files.add("MoveCommand");
		files.add("RelocateCommand");
		files.add("DirectEditCommand");
		packageFiles.put("commands", files);

		files = new LinkedList<String>();
		files.add("LinkEndPointEditPolicy");
		files.add("LinkSelectionHandlesEditPolicy");
		files.add("GraphObjectDirectEditPolicy");
		files.add("RuleApplyEditPolicy");
		files.add("ComponentDeleteEditPolicy");
		files.add("EdgeCreateEditPolicy");
		files.add("NodeCreateEditPolicy");
		packageFiles.put("editpolicy", files);

		helpGenerate(packageFiles, allSymbolData, "", false, monitor);

	}

	/**
	 * Generates the grammar for this generator's own spec. A FileCreationException is reported in
	 * a dialog and saving still follows; a runtime exception is logged and rethrown.
	 */
	private void generateGrammarFile(IProgressMonitor monitor) {
		AGGFileGenerator fileGen = new AGGFileGenerator(spec);
		try {
			fileGen.generate();
		} catch (FileCreationException e) {
			System.err.println("Error during loading a VLSpec."
					+ e.getMessage());
			e.printStackTrace();

			MessageDialog.openError(Display.getCurrent().getActiveShell(), "",
					e.getMessage());
		} catch (RuntimeException e) {
			// catch a runtime exception, print stack trace
			System.err.println("Error during loading a VLSpec."
					+ e.getMessage());
			e.printStackTrace();

			throw e;
		}
		// Saves to the grammar path held by the container, then reports 4 progress units.
		fileGen.save(allSymbolData.getGrammarPath());
		monitor.worked(4);
	}

	private void generateBendpoints(IProgressMonitor monitor) {
		for (SymbolData data : allSymbolData.getEdgeSymbols()) {

			// Only edge types with a bendpoints attribute get this policy. The edge type is the
			// name prefix, so type "Arc" gives ArcEditorBendPointEditPolicy in the edge's package
			// plus ".editpolicy".
			if (data.hasBendpointsAttribute()) {
				Map<String, List<String>> packagefile = new HashMap<String, List<String>>();

				LinkedList<String> files = new LinkedList<String>();
				files.add("EditorBendPointEditPolicy");

				packagefile.put("editpolicy", files);

				helpGenerate(packagefile, data, data.getType(), false, monitor);
			}

		}
	}

	private void copyFiles(IProgressMonitor monitor) throws GeneratorException {

		// The editor icon is copied first, followed by the runtime libraries.
		ArrayList<String> files = new ArrayList<String>();
		files.add("/icons/editor.jpg");

		files.addAll(Arrays.asList(runtimeLibraries));
		IProject newProject = ResourcesPlugin.getWorkspace().getRoot()
				.getProject(projectName);
		for (int i = 0; i < files.size(); i++) {
			// Splits on "/": for example, "/lib/agg.jar" yields the tokens "lib" and "agg.jar".
			// The leading slash does not produce an empty token.
			StringTokenizer tokenizer = new StringTokenizer(files.get(i), "/");

			// create a new folder "icons" or "lib" and copy this files there
			String folder = tokenizer.nextToken();
			IFolder targetFolder = newProject.getFolder(folder);
			// Creates the folder on first use, with force false and local true. If this fails,
			// copying stops with a GeneratorException.
			if (!targetFolder.exists()) {
				try {
					targetFolder.create(false, true,
							new NullProgressMonitor());
				} catch (CoreException e) {
					System.err.println("Error during loading a VLSpec."
							+ e.getMessage());
					e.printStackTrace();

					throw new GeneratorException(
							"Error during copying files. " + e.getMessage());
				}
			}
			String filename = tokenizer.nextToken();
			// resolve symbolic links like "platform:/"
			URL urlLocal = TIGERPlugin.getDefault().find(
					new Path(files.get(i).substring(1)));
			try {
				URL resolveURL = Platform.resolve(urlLocal);
				File source = new File(resolveURL.getPath());
				File target = new File(targetFolder.getLocation().toString()
						+ "/" + filename);
				// copy the source to the targetfolder
				GeneratorUtil.copy(source, target);
			} catch (IOException e) {
				System.err.println("Error during loading a VLSpec."
						+ e.getMessage());
				e.printStackTrace();
			}
		}
	}

	/**
	 * Runs the gateway with its current settings, passing config as the template argument. A
	 * CoreException is wrapped in a GeneratorException.
	 */
	private void generate(Object config, IProgressMonitor monitor)
			throws GeneratorException {

		try {
			gateway.generate(monitor, config);

		} catch (CoreException e) {
			System.err.println("Error during loading a VLSpec."
					+ e.getMessage());
			e.printStackTrace();

			throw new GeneratorException("No FileContent created "
					+ e.getMessage());
		}
	}

	/**
	 * For each key, sets the package to data's package plus "." plus the key, then runs each
	 * listed template. The values are cast to LinkedList, so callers must pass that type. With
	 * useadditionOnly false the target is prefix plus template name, e.g. "Arc" and "Editpart"
	 * give ArcEditpart; with true it is the prefix alone. A failure is recorded and the loop
	 * continues.
	 */
	private void helpGenerate(Map files, IData data,
			String additionalFilename, boolean useadditionOnly,
			IProgressMonitor monitor) {
		Iterator keys = files.keySet().iterator();
		while (keys.hasNext()) {

			String pName = (String) keys.next();
			gateway.setPackagename(data.getPackageName() + "." + pName);

			ListIterator listIt = ((LinkedList) files.get(pName)).listIterator();
			while (listIt.hasNext()) {
				String fileName = (String) listIt.next();

				// set targetfile, if not additionOnly
				if (useadditionOnly)
					gateway.setTargetFile(additionalFilename);
				else
					gateway.setTargetFile(additionalFilename + fileName);

				gateway.setTemplateUri(pName, fileName);
				try {
					generate(data, monitor);
				} catch (GeneratorException e) {
					System.err.println("Error during loading a VLSpec."
							+ e.getMessage());
					e.printStackTrace();

					failedGenerations.add(e.getMessage() + "\n");
				}

			}

		}
	}

	private void generateBasicComponents(IProgressMonitor monitor) {
		Map<String, List<String>> packageFiles = new HashMap<String, List<String>>();
		List<String> files = new LinkedList<String>();
		files.add("AbstractEditorPage");
		files.add("DelegatingCommandStack");
		files.add("DelegatingZoomManager");
		packageFiles.put("editor", files);

		files = new LinkedList<String>();
		files.add("ModelCreationFactory");

		files.add("GraTraEditDomain");

		files.add("EditorUtil");

		packageFiles.put("model", files);
		files = new LinkedList<String>();
		files.add("GraphicalEditPartsFactory");
		files.add("AGGNodeEditPart");
		files.add("IconifiableEditPart");
		packageFiles.put("editpart", files);
		files = new LinkedList<String>();
		files.add("NewGraGraWizard");
		files.add("NewGraGraWizardPage");
		packageFiles.put("wizard", files);
		files = new LinkedList<String>();
		files.add("StyleLineBorder");
		files.add("MajorStretchingToolbarLayout");
		files.add("RedirectingAnchor");
		files.add("RedirectingXYAnchor");
		files.add("RedirectingChopboxAnchor");
		files.add("RedirectingEllipseAnchor");
		files.add("AnchorUtil");
		files.add("INodeFigure");
		files.add("IconifiableFigure");
		files.add("ConnectionConstraint");
		files.add("RotatingConnectionLocator");
		packageFiles.put("figure", files);

		helpGenerate(packageFiles, allSymbolData, "", false, monitor);

		// This batch uses the spec name as prefix: for example, "Petri" gives PetriPage,
		// PetriEditor, PetriPaletteRoot, PetriContextMenuProvider and PetriActionBarContributor.
		packageFiles = new HashMap<String, List<String>>();
		files = new LinkedList<String>();
		files.add("Page");
		files.add("Editor");
		files.add("PaletteRoot");
		packageFiles.put("editor", files);
		files = new LinkedList<String>();
		files.add("ContextMenuProvider");
		files.add("ActionBarContributor");
		packageFiles.put("actions", files);

		helpGenerate(packageFiles, allSymbolData, allSymbolData
				.getVLSpecName(), false, monitor);

		// A fresh map is needed because a map holds one list per key, and the previous "actions"
		// entry is generated with the spec-name prefix while these use none.
		packageFiles = new HashMap<String, List<String>>();
		files = new LinkedList<String>();
		files.add("OpenPageAction");
		files.add("ClosePageAction");
		files.add("IconifyAction");
		packageFiles.put("actions", files);
		helpGenerate(packageFiles, allSymbolData, "", false, monitor);

		packageFiles = new HashMap<String, List<String>>();
		files = new LinkedList<String>();
		files.add("RootNodeEditPart");
		files.add("FixedRootEditPart");
		packageFiles.put("editpart", files);
		helpGenerate(packageFiles, allSymbolData, "", false, monitor);

		// plugin generate package has empty string
		packageFiles = new HashMap<String, List<String>>();
		files = new LinkedList<String>();
		files.add("Plugin");
		packageFiles.put("", files);
		// useadditionOnly is true, so the target file is exactly the plugin name and "Plugin" is
		// not appended.
		helpGenerate(packageFiles, allSymbolData, allSymbolData.getPluginName(),
				true, monitor);
	}

	private void generateActions(IProgressMonitor monitor) {
		// Each kind names both an action template and a group of analysed rules. The target is
		// kind plus rule name plus "Action", e.g. Create and rule "Place" give CreatePlaceAction.
		// Base rules are skipped.
		String[] rulekinds = new String[] { "Create", "Delete", "Edit" };
		gateway.setPackagename(allSymbolData.getPackageName() + ".actions");
		for (int i = 0; i < rulekinds.length; i++) {
			gateway.setTemplateUri("actions", rulekinds[i]);
			List<RuleData> ruledatas = analyzer.getAnalysedRules().getRuleDatas(
					rulekinds[i]);
			for (RuleData ruleData : ruledatas) {
				if (!ruleData.isBaserule()) {
					// The template receives the whole container, so the current rule must be
					// placed on it before each generate call.
					allSymbolData.setRuledata(ruleData);
					gateway.setTargetFile(rulekinds[i] + ruleData.getRuleName()
							+ "Action");
					try {
						generate(allSymbolData, monitor);
					} catch (GeneratorException e) {
						failedGenerations.add(e.getMessage() + "\n");
					}
					// The action name is recorded even when generation failed.
					// generateBasicComponents runs later, so these names are already in its
					// container.
					allSymbolData.getActions().add(
							rulekinds[i] + ruleData.getRuleName() + "Action");
				}
			}
		}
	}

	private void generateController(IProgressMonitor monitor) {

		Map<String, List<String>> packageFiles = new HashMap<String, List<String>>();

		// editpart:
		LinkedList<String> files = new LinkedList<String>();
		// Symbols that have a container get no edit part of their own. The type is the prefix, so
		// "Place" gives PlaceEditpart.
		files.add("Editpart");
		packageFiles.put("editpart", files);

		for (SymbolData data : allSymbolData.getAllSymbols()) {
			if (!data.hasContainer())
				helpGenerate(packageFiles, data, data.getType(), false, monitor);
		}

		packageFiles = new HashMap<String, List<String>>();

		// root-edit-part
		files = new LinkedList<String>();
		files.add("RootEditpart");
		packageFiles.put("editpart", files);

		for (SymbolData data : allSymbolData.getAllSymbols()) {
			if (!data.hasContainer() && data.needsRootEditPart())// remove
																	// symbolDatas
																	// with
																	// parents
																	// and which
																	// do not
																	// create
																	// rootifiable
																	// editparts
				helpGenerate(packageFiles, data, data.getType(), false, monitor);
		}

		packageFiles = new HashMap<String, List<String>>();

		files = new LinkedList<String>();
		files.add("Dialog");
		packageFiles.put("dialog", files);
		// Unlike the edit parts, a dialog is generated for every symbol, including those that have
		// a container.
		for (SymbolData data : allSymbolData.getAllSymbols()) {
			helpGenerate(packageFiles, data, data.getType(), false, monitor);
		}

	}

	private void generateFigures(IProgressMonitor monitor) {
		// generate edge figures
		for (SymbolData sData : allSymbolData.getEdgeSymbols()) {

			// Each edge figure uses the "edgeFigure" template, and its target is the edge type
			// plus "Figure".
			Iterator figureIt = sData.getSymbolFigures().iterator();
			while (figureIt.hasNext()) {
				EdgeFigureData edgeFigureData = (EdgeFigureData) figureIt.next();
				gateway.setPackagename(edgeFigureData.getSymbolData()
						.getPackageName()
						+ ".figure");
				gateway.setTargetFile(edgeFigureData.getSymbolData().getType()
						+ "Figure");
				gateway.setTemplateUri("figure", "edgeFigure");

				try {
					generate(edgeFigureData, monitor);
				} catch (GeneratorException e) {
					System.err.println("Error during loading a VLSpec."
							+ e.getMessage());
					e.printStackTrace();

					failedGenerations.add(e.getMessage() + "\n");
				}
			}

		}

		Iterator it = allSymbolData.getNodeSymbols().iterator();
		while (it.hasNext()) {
			SymbolData sData = (SymbolData) it.next();

			// Node symbols that have a container get no figure classes here.
			if (!sData.hasContainer()) {

				// A kind attribute adds an Abstract<Type>Figure from the "abstract" template,
				// before the primary and icon figures.
				if (sData.hasKindAttribute()) {

					gateway.setPackagename(sData.getPackageName() + ".figure");
					gateway.setTargetFile("Abstract" + sData.getType()
							+ "Figure");

					gateway.setTemplateUri("figure", "abstract");

					try {
						generate(sData, monitor);
					} catch (GeneratorException e) {
						System.err.println("Error during loading a VLSpec."
								+ e.getMessage());
						e.printStackTrace();

						failedGenerations.add(e.getMessage() + "\n");
					}
				}

				Iterator figureIt = sData.getSymbolFigures().iterator();
				while (figureIt.hasNext()) {
					NodeFigureData nodeFigureData = (NodeFigureData) figureIt
							.next();

					// ignore abstract figures, return only primary and icon
					// figures

					if (nodeFigureData.isPrimary() || nodeFigureData.isIcon()) {
						gateway.setPackagename(nodeFigureData.getSymbolData()
								.getPackageName()
								+ ".figure");

						// The class name is the figure name passed through Helper.transformName.
						gateway.setTargetFile(Helper.transformName(nodeFigureData.getFigureName()));
						gateway.setTemplateUri("figure", "nodeFigure");
						try {
							generate(nodeFigureData, monitor);
						} catch (GeneratorException e) {
							System.err.println("Error during loading a VLSpec."
									+ e.getMessage());
							e.printStackTrace();

							failedGenerations.add(e.getMessage() + "\n");
						}
					}
				}

			}

		}
	}

}
