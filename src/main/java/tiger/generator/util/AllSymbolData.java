package tiger.generator.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;

import tiger.generator.analyzer.RuleAnalyser;
import tiger.generator.analyzer.RuleData;
import tiger.generator.exception.StructureInitialisationException;
import tiger.generator.rules.FileCreationException;

import vlspec.VLSpec;
import vlspec.abstractsyntax.SymbolRole;
import vlspec.abstractsyntax.SymbolType;
import vlspec.layout.LayoutKind;

/**
 * This class contains all of the generation data.
 */

public class AllSymbolData implements IData {

	/**
	 * Keeps insertion order; getAllSymbols hands out this same list, so changes made through it
	 * show up here.
	 */
	private List<SymbolData> symbolData = new Vector<SymbolData>();
	private String projectName = "";
	private String fileExtension = "";
	private RuleAnalyser analyzer = null;
	private List<String> actions = new Vector<String>();
	private RuleData ruledata = null;
	/**
	 * Left null until getOtherAction first runs; read it only through that method.
	 */
	private List<String> otheraction;
	private Modeltransformation transformation = null;
	private VLSpec spec;

	public RuleData getRuledata() {
		return ruledata;
	}

	public void setRuledata(RuleData ruledata) {
		this.ruledata = ruledata;
	}

	public RuleAnalyser getAnalyzer() {
		return analyzer;
	}

	/**
	 * An instance of this class with references to the current Tiger-Configuration and with the name
	 * of the generated project.
	 *
	 *
	 * @param spec the current Tiger-Configuration.
	 * @param projectName the name of the generated project.
	 */
	public AllSymbolData(VLSpec spec, String projectName) {
		this.projectName = projectName;
		this.spec = spec;
	}

	/**
	 * Returns a list of all node symbols of that tiger-configuration.
	 *
	 * @return a List of SymbolData instances with the GraphObjectType "Node".
	 */
	public List<SymbolData> getNodeSymbols() {
		List<SymbolData> result = new LinkedList<SymbolData>();
		for (SymbolData d : this.symbolData) {
			// Exact string match on the value each SymbolData subclass returns, so the case must
			// be "Node" exactly.
			if (d.getGraphObjectType().equals("Node"))
				result.add(d);
		}
		return result;
	}

	/**
	 * Returns a list of all node symbols, which need a root editpart of their own.
	 *
	 * @return a List of SymbolData instances with the GraphObjectType "Node" that need a root editpart.
	 */
	public List<SymbolData> getPageableNodeSymbols() {
		List<SymbolData> result = new LinkedList<SymbolData>();
		for (SymbolData d : this.symbolData) {
			if (d.getGraphObjectType().equals("Node") && d.needsRootEditPart()) {
				result.add(d);
			}
		}
		return result;
	}

	/**
	 * Shapes that have at least one resizeable Figure
	 *
	 */
	public List getEditpartsWithResizeableFigures() {
		// Each entry is the type name with "Editpart" appended, e.g. type "Place" gives
		// "PlaceEditpart".
		List result = new ArrayList();
		for (Iterator it = this.symbolData.iterator(); it.hasNext();) {
			SymbolData d = (SymbolData) it.next();
			if (d.isResizable())
				result.add(d.getType() + "Editpart");
		}
		return result;
	}

	/**
	 * Returns all Edge-Symbols of that Tiger-Configuration.
	 *
	 * @return a List of SymbolData instances with the GraphObjectType "Edge".
	 */
	public List<SymbolData> getEdgeSymbols() {
		List<SymbolData> result = new LinkedList<SymbolData>();
		for (SymbolData sd : this.symbolData) {
			if (sd.getGraphObjectType().equals("Edge"))
				result.add(sd);
		}
		return result;
	}

	/**
	 * Adds a symboldata-instance.
	 *
	 * @param symboldata the symbol to add to the list.
	 */
	public void addSymbol(SymbolData symboldata) {
		this.symbolData.add(symboldata);
	}


	/**
	 * Returns the name of the Tiger-Configuration, this data object holds the data for.
	 *
	 * @return the name of the tiger-configuration.
	 */
	public String getVLSpecName() {
		return Helper.transformName(this.spec.getName());
	}

	/**
	 * Returns the name of the package for the generated project data.
	 *
	 * @return tho following name: LowerCase of Projectname.
	 */
	public String getPackageName() {
		// Only lower-cased, e.g. project "MyEditor" gives package "myeditor".
		return this.projectName.toLowerCase();
	}

	/**
	 * Returns the plugin-name of the generated project.
	 *
	 * @return the following String: transformedName(the name of the project) + Plugin
	 */
	public String getPluginName() {
		return Helper.transformName(this.projectName) + "Plugin";
	}

	/**
	 * Returns the SymbolData instances for all Symbols of the corresponding Tiger-Configuration.
	 *
	 * @return a List of SymbolData instances.
	 */
	public List<SymbolData> getAllSymbols() {
		// Returns the live list, not a copy.
		return this.symbolData;
	}

	/**
	 * Returns the absolute path of the projectname-directory (projectpath )+ grammarname.
	 * @return absolute path of the projectname-directory
	 */

	public String getGrammarPath() {
		String alphabetName = spec.getAlphabet().getName();

		// Creates the project in the workspace as a side effect when it does not exist yet; a
		// CoreException is printed and ends in a FileCreationException, so no path is built.
		IProject generatedProject = ResourcesPlugin.getWorkspace().getRoot()
				.getProject(projectName);
		if (!generatedProject.exists()) {
			try {
				generatedProject.create(new NullProgressMonitor());
			} catch (CoreException e) {
				e.printStackTrace();
				throw new FileCreationException("Error during creating the project " + projectName + ". " + e.getMessage());
			}
		}

		String projectPath = generatedProject.getLocation().toString();

		// An empty alphabet name falls back to "default", e.g. alphabet "Petri" gives
		// "<projectPath>/Petri.ggx".
		if (alphabetName.equals("")) {
			return projectPath + "/" + "default.ggx";
		}
		return projectPath + "/" + alphabetName + ".ggx";
	}

	/**
	 * Gets the name of the grammar, which should be generated
	 */
	public String getGrammarName(){
		String alphabetName = spec.getAlphabet().getName();

		if (alphabetName.equals("")){
			return "default.ggx";
		}else{
			return alphabetName + ".ggx";
		}
	}

	/**
	 * List of all actions
	 */
	public List<String> getActions() {
		return this.actions;
	}

	/**
	 * List of all other actions
	 */
	public List<String> getOtherAction(){
		// Created on first use, so callers never receive null.
		if(otheraction == null ) {
			otheraction = new Vector<String>();
		}
		return otheraction;
	}

	/**
	 * Creates the RuleAnalyser for the rules data
	 *
	 * @return The rules analyzer for the rule set of the given specification.
	 */
	public RuleAnalyser createRuleAnalyser(VLSpec spec) {
		// Uses the spec passed in, not the stored one; each call replaces the analyzer returned by
		// getAnalyzer.
		RuleAnalyser analyzer = new RuleAnalyser(spec.getRuleSet());
		this.analyzer = analyzer;
		return analyzer;
	}

	/**
	 * Creates and adds a new symbol and the corresponding symboldata instance to the configuration.
	 *
	 * @param symbolType the symbol to add.
	 * @return The corresponding SymbolData instance for the symbol, or null if the symbol has no figures.
	 * @throws StructureInitialisationException since the creation of the SymbolData-Instance can produce this exception.
	 */
	public SymbolData createSymbolData(SymbolType symbolType)
	throws StructureInitialisationException {
		SymbolData data = null;
		// Symbol types without figures give null and are never added to the list.
		if(symbolType.getFigure().isEmpty()){
			return null;
		}
		// Any role other than NODE is treated as an edge.
		if (symbolType.getRole() == SymbolRole.NODE) {
			data = new NodeSymbolData(symbolType, this);
		} else {
			data = new EdgeSymbolData(symbolType, this);
		}
		// Already added here; calling addSymbol with the result would list it twice.
		this.symbolData.add(data);
		return data;
	}

	/**
	 * Returns the first node symbol that has a container, or null if no symboldata like this exists.
	 *
	 */
	public SymbolData getContainer() {
		// Returns the first match in list order.
		for (Iterator iterator = getNodeSymbols().iterator(); iterator.hasNext();) {
			SymbolData sym = (SymbolData) iterator.next();
			if (sym.hasContainer()) {
				return sym;
			}
		}
		return null;
	}

	/**
	 * Returns the file-extension of the project.
	 *
	 */
	public String getFileExtension() {
		return this.fileExtension;
	}

	/**
	 * Sets the file-extension of the project.
	 *
	 * @param fileExtension the file-extension of the project.
	 */
	public void setFileExtension(String fileExtension) {
		this.fileExtension = fileExtension;
	}

	public void setModelTransformation(Modeltransformation modeltrafo){
		this.transformation = modeltrafo;
	}

	public Modeltransformation getModelTransformation(){
		return this.transformation;
	}

	/**
	 * Emits Java source for a two-dimensional array. Each row starts with a node type name,
	 * followed by "RootContainer" if the type may sit on the root, then every type that may
	 * contain it. E.g. "Place" on the root and inside "Net" gives { "Place", "RootContainer",
	 * "Net" },.
	 */
	public String getContainmentRelationsStringArray() {

		StringBuilder sb = new StringBuilder();

		// Maps each node type to its possible containers, kept in alphabet order.
		HashMap<SymbolType, List<SymbolType>> map = new HashMap<SymbolType, List<SymbolType>>();

		for (SymbolType contentType : spec.getAlphabet().getSymbolType()) {
			if (contentType.getRole() != SymbolRole.NODE)
				continue;

			ArrayList<SymbolType> containers = new ArrayList<SymbolType>();

			for (SymbolType type : spec.getAlphabet().getSymbolType()) {
				if (VLSpecUtil.mayContain(type, contentType))
					containers.add(type);
			}

			if (!containers.isEmpty()) {
				map.put(contentType, containers);
			}
		}

		sb.append("\tprivate  static String containmentRelations[][] = ");
		// If no node type has a container, the result is "null;", even when some types may sit on
		// the root container.
		if (!map.isEmpty()) {
			sb.append("{ \n");
			for (SymbolType t : spec.getAlphabet().getSymbolType()) {
				if (t.getRole() != SymbolRole.NODE)
					continue;

				/**
				 * check, if the type may be placed on the root container. Then, add "RootContainer" as containing symbol
				 */
				sb.append("\t\t{ \"").append(t.getName()).append("\"");
				if (t.isOnRootContainer()) {
					sb.append(", \"RootContainer\"");
				}

				// Node types without containers still get a row holding their own name.
				if (map.get(t) != null) {
					for (SymbolType ct : map.get(t)) {
						sb.append(", \"").append(ct.getName()).append("\"");
					}
				}
				sb.append(" },\n");
			}
			sb.append("\t};\n");
		} else {
			sb.append("null;\n");
		}
		return sb.toString();
	}


	public List<String> getContainerEditPartsWithPage() {
		ArrayList<String> list = new ArrayList<String>();
		for (SymbolType type : spec.getAlphabet().getSymbolType()) {
			if (type.isContainerNode() && type.isHasOwnPage())
				list.add(type.getName() + "Editpart");
		}

		return list;
	}

	/**
	 * Only container types with their own page whose content pane layout is not XY.
	 */
	public List<String> getNodeTypesWithNonXYPage() {
		ArrayList<String> list = new ArrayList<String>();
		for (SymbolType type : spec.getAlphabet().getSymbolType()) {
			if (type.isContainerNode() && type.isHasOwnPage() &&
					VLSpecUtil.getContentPaneFigure(type).getLayoutManager().getKind() != LayoutKind.XY)
				list.add(type.getName());
		}

		return list;
	}
}
