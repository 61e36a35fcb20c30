/*
 * Builds an AGG graph grammar from a VLSpec specification and writes it to a file through save.
 * generate first fills the type graph with container types, a contains edge type, one node type
 * per symbol type and one edge type per link type. It then translates each rule and finally the
 * start graph. Lookups through getTypeForSymbolType and getTypeForLinkType return null until
 * createTypes has run, so that step must come first. Within one rule, the RHS is built before the
 * LHS and the LHS before the NACs, because each later step looks up nodes and arcs of earlier
 * steps in the shared symbolNodes and linkNodes maps.
 */
package tiger.generator.rules;

import agg.attribute.AttrInstance;
import agg.attribute.facade.InformationFacade;
import agg.attribute.facade.impl.DefaultInformationFacade;
import agg.attribute.handler.AttrHandler;
import agg.attribute.impl.ContextView;
import agg.attribute.impl.VarMember;
import agg.attribute.impl.VarTuple;
import agg.xt_basis.Arc;
import agg.xt_basis.BaseFactory;
import agg.xt_basis.GraGra;
import agg.xt_basis.Graph;
import agg.xt_basis.GraphObject;
import agg.xt_basis.Node;
import agg.xt_basis.OrdinaryMorphism;
import agg.xt_basis.Type;
import agg.xt_basis.TypeException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import vlspec.VLSpec;
import vlspec.abstractsyntax.AttributeType;
import vlspec.abstractsyntax.LinkType;
import vlspec.abstractsyntax.SymbolRole;
import vlspec.abstractsyntax.SymbolType;
import vlspec.rules.Attribute;
import vlspec.rules.LHS;
import vlspec.rules.Link;
import vlspec.rules.LinkMapping;
import vlspec.rules.NAC;
import vlspec.rules.Parameter;
import vlspec.rules.RHS;
import vlspec.rules.Rule;
import vlspec.rules.StartGraph;
import vlspec.rules.Symbol;
import vlspec.rules.SymbolMapping;
import vlspec.rules.Variable;

/**
 * This class takes a VLSpec specification and generates from this specification
 * an agg graph grammar.
 */
public class AGGFileGenerator
{

	/**
	 * Source specification; alphabet, rule set and start graph are all read from it.
	 */
	private VLSpec vlspec;

	/**
	 * Grammar being assembled; created empty in the constructor and filled by generate.
	 */
	private GraGra gragra;

	/**
	 * Cleared at the start of each rule in createRules.
	 */
	private MappingContainer mappingContainer = new MappingContainer();

	/**
	 * Edge types created for link types, in creation order; getTypeForLinkType searches them by
	 * name.
	 */
	private List myLinkTypes = new Vector();

	/**
	 * Edge type used for every containment arc in the start graph, rule sides and NACs.
	 */
	private Type containsEdge;
	/**
	 * Supertype of the root container type and of each symbol type whose isContainerNode is true.
	 */
	private Type abstractContainer;
	/**
	 * Type of the root node that createStartGraph places in the host graph.
	 */
	private Type rootContainer;

	/**
	 * Constructor for AGGFileGenerator.
	 * @param vlspec the specification we are working with
	 */
	public AGGFileGenerator(VLSpec vlspec)
	{
		this.vlspec = vlspec;
		// The type graph must exist before createTypes adds nodes and arcs to it; the check level
		// is set to 0 before any type is added.
		gragra = BaseFactory.theFactory().createGraGra();
		gragra.getTypeSet().createTypeGraph();
		gragra.getTypeSet().setLevelOfTypeGraphCheck(0);
	}

	/**
	 * Generate the types, rules and start graph of the grammar.
	 * @throws FileCreationException
	 */
	public void generate() throws FileCreationException
	{
		// Order matters: rules and start graph resolve their types through lists that createTypes
		// fills.
		createTypes();
		createRules();
		createStartGraph();
	}

	private void createStartGraph() throws FileCreationException
	{
		try
		{
			Graph g = gragra.getGraph();
			StartGraph startgraph = vlspec.getStartGraph();

			// The root container node is created before the null check, so the host graph gets one
			// even when the specification has no start graph.
			Node rootCont = g.createNode(rootContainer);
			if (startgraph == null)
			{
				return;
			}
			Map<Symbol, Node> symbolNodes = new HashMap<Symbol, Node>();
			Iterator it = startgraph.getSymbol().iterator();
			while (it.hasNext())
			{
				Symbol symbol = (Symbol) it.next();
				// Each start graph attribute must carry an expression, otherwise setAttribute
				// throws FileCreationException.
				Node node = g.createNode(getTypeForSymbolType(symbol.getSymbolType()));
				Iterator attrIt = symbol.getAttribute().iterator();
				while (attrIt.hasNext())
				{
					Attribute attr = (Attribute) attrIt.next();
					setAttribute(attr, node.getAttribute());
				}
				// Kept so that links and containment below can find the node made for each symbol.
				symbolNodes.put(symbol, node);

			}
			Iterator linkIt = startgraph.getLink().iterator();
			while (linkIt.hasNext())
			{
				Link link = (Link) linkIt.next();
				Symbol begin = link.getBegin();
				Symbol end = link.getEnd();
				// Link ends are resolved among the start graph's own symbols.
				Node nodeBegin = symbolNodes.get(begin);
				Node nodeEnd = symbolNodes.get(end);
				Type linkType = getTypeForLinkType(link.getLinkType());
				g.createArc(linkType, nodeBegin, nodeEnd);
			}
			// Containment is added only after all nodes exist, since a container may be iterated
			// after the symbols it holds.
			for (Symbol symbol : startgraph.getSymbol())
			{
				// Only NODE-role symbols get a contains arc; a node with no container is hung
				// under the root container, so every NODE symbol ends up inside exactly one
				// container.
				if (symbol.getSymbolType().getRole() == SymbolRole.NODE)
				{
					if (symbol.getContainer() != null)
					{
						g.createArc(
							containsEdge,
							symbolNodes.get(symbol.getContainer()),
							symbolNodes.get(symbol));
					} else
					{
						g.createArc(containsEdge, rootCont, symbolNodes.get(symbol));
					}
				}
			}
		} catch (TypeException e)
		{
			throw new FileCreationException(
				"Exception during creation of nodes of the startgraph. "
					+ e.getMessage());
		}
	}

	/**
	 * Declares each rule variable in the rule's attribute context using the Java attribute
	 * handler, taking the declared type and the name from the variable.
	 */
	private void createVariables(Rule rule, agg.xt_basis.Rule aggRule)
	{
		Iterator itVar = rule.getVariable().iterator();
		while (itVar.hasNext())
		{
			Variable variable = (Variable) itVar.next();
			ContextView ruleContext = (ContextView) aggRule.getAttrContext();
			VarTuple varTuple = (VarTuple) ruleContext.getVariables();

			varTuple.declare(
				DefaultInformationFacade.self().getJavaHandler(),
				variable.getType(),
				variable.getName());
		}

	}

	/**
	 * Only parameters not bound to any symbol become attribute variables; each is declared and
	 * then flagged as an input parameter.
	 */
	private void createParameters(Rule rule, agg.xt_basis.Rule aggRule)
	{
		Iterator itParameters = rule.getParameter().iterator();
		while (itParameters.hasNext())
		{
			Parameter param = (Parameter) itParameters.next();
			if(param.getSymbol().isEmpty())
			{
			ContextView ruleContext = (ContextView) aggRule.getAttrContext();
			VarTuple varTuple = (VarTuple) ruleContext.getVariables();
			varTuple.declare(
				DefaultInformationFacade.self().getJavaHandler(),
				param.getType(),
				param.getName());
			// The member is fetched back by name because declare is not used to return it.
			VarMember varMember = varTuple.getVarMemberAt(param.getName());
			varMember.setInputParameter(true);
			}
		}
	}

	/**
	 * Creates the right-hand side nodes and arcs, recording them in symbolNodes and linkNodes for
	 * the LHS and NAC steps; abstrContR is non-null whenever any RHS symbol needs an abstract
	 * container, since createRules checks the same condition first.
	 */
	private void createRHS(Rule rule, agg.xt_basis.Rule aggRule, Map<Symbol, Node> symbolNodes, Map<Link, Arc> linkNodes, Node abstrContR)
	{
		try
		{
			Iterator itGraphObjects = rule.getRhs().getSymbol().iterator();
			while (itGraphObjects.hasNext())
			{
				Symbol symbol = (Symbol) itGraphObjects.next();
				Node result = createRuleNode(symbol, aggRule.getRight());
				symbolNodes.put(symbol, result);
				// A new top-level NODE symbol is attached to the rule's abstract container node
				// here, while contained ones get their contains arc later in createRules.
				if(needsAbstractContainer(rule, symbol))
				{
					aggRule.getRight().createArc(containsEdge, abstrContR, result);
				}
			}

			Iterator itLinks = rule.getRhs().getLink().iterator();
			while (itLinks.hasNext())
			{
				Link link = (Link) itLinks.next();

				// All RHS nodes already exist at this point, so both ends resolve when the link
				// lies within the RHS.
				Node begin =symbolNodes.get(link.getBegin());
				Node end = symbolNodes.get(link.getEnd());
				Type linkType = getTypeForLinkType(link.getLinkType());

				Arc created = aggRule.getRight().createArc(linkType, begin, end);
				linkNodes.put(link, created);
				
			}
		} catch (TypeException e)
		{
			throw new FileCreationException(
				"Error occured during creating an Arc. \n" + e.getMessage());
		}
	}

	/**
	 * Builds one AGG NAC per NAC of the rule. It must run after the LHS is built, since LHS nodes
	 * and arcs are looked up in symbolNodes and linkNodes to map them into the NAC.
	 */
	private void createNAC(Rule rule, agg.xt_basis.Rule aggRule, Map<Symbol, Node> symbolNodes, Map<Link, Arc> linkNodes, List<OrdinaryMorphism> nacs)
	{
		MyMapping myMapping = new MyMapping();
		Iterator itNacs = rule.getNac().iterator();
		while (itNacs.hasNext())
		{
			NAC nac = (NAC) itNacs.next();
			OrdinaryMorphism aggNac = aggRule.createNAC();
			Iterator itGraphObjects = nac.getSymbol().iterator();
			while (itGraphObjects.hasNext())
			{
				Symbol symbol = (Symbol) itGraphObjects.next();
				aggNac.setName(nac.getName());
				// The node is created in the NAC morphism's target graph.
				Node result = createRuleNode(symbol, aggNac.getTarget());
				symbolNodes.put(symbol, result);
				nacs.add(aggNac);

				Iterator<SymbolMapping> itSM = symbol.getInMapping().iterator();
				while (itSM.hasNext())
				{
					SymbolMapping sm = itSM.next();
					// Only mappings coming from the LHS are transferred; they link the LHS node to
					// the new NAC node within aggNac.
					if (sm.getOrigin().getGraph() instanceof LHS)
					{
						myMapping.map(
							symbolNodes.get(sm.getOrigin()),
							symbolNodes.get(symbol),
							aggNac);
					}
				}
			}
			
			try
			{
				// Containment arcs are added in a second pass so that a container iterated after
				// its content already has a node; any exception here is wrapped in
				// FileCreationException.
				Iterator itContainers = nac.getSymbol().iterator();
				while(itContainers.hasNext())
				{
					Symbol symbol = (Symbol)itContainers.next();
					Symbol container = symbol.getContainer();
					if(container != null)
					{
						aggNac.getImage().createArc(containsEdge, symbolNodes.get(container), symbolNodes.get(symbol));
					}
				}
			}
			catch (Exception e)
			{
				throw new FileCreationException(
					"Error occured during creating an Arc. \n" + e.getMessage());
			}

			Iterator itLinks = nac.getLink().iterator();
			while (itLinks.hasNext())
			{
				Link link = (Link) itLinks.next();
				Node begin =symbolNodes.get(link.getBegin());
				Node end = symbolNodes.get(link.getEnd());
				Type linkType = getTypeForLinkType(link.getLinkType());
						
				try
				{
					Arc created = aggNac.getTarget().createArc(linkType, begin, end);
					linkNodes.put(link, created);
					
					Iterator<LinkMapping> itLM = link.getInMapping().iterator();
					while (itLM.hasNext())
					{
						LinkMapping lm = itLM.next();
						// As with symbols, only LHS-origin link mappings are added, pairing the
						// LHS arc with the NAC arc.
						if (lm.getOrigin().getGraph() instanceof LHS)
						{
							myMapping.map(
								linkNodes.get(lm.getOrigin()),
								linkNodes.get(link),
								aggNac);
						}
					}
				} catch (TypeException e)
				{
					throw new FileCreationException(
						"Error occured during creating an Arc. \n" + e.getMessage());
				}
			}
		}
	}

	/**
	 * Translates each specification rule into an AGG rule: parameters and variables, RHS, ordered
	 * LHS with its mapping to the RHS, containment arcs, the abstract container, LHS links and
	 * finally the NACs. The maps are fresh for each rule, so lookups never cross rule boundaries.
	 */
	private void createRules() throws FileCreationException
	{
		try
		{
			Iterator it = vlspec.getRuleSet().getRule().iterator();
			while (it.hasNext())
			{
				Rule rule = (Rule) it.next();
				agg.xt_basis.Rule aggRule = gragra.createRule();
				aggRule.setName(rule.getName());

				Map<Symbol, Node> symbolNodes = new HashMap<Symbol, Node>();
				Map<Link, Arc> linkNodes = new HashMap<Link, Arc>();
				mappingContainer.clear();

				createParameters(rule, aggRule);
				createVariables(rule, aggRule);

				boolean needAbstractContainer = false;
				
				// If any LHS or RHS symbol needs an abstract container, one such node is created
				// on each side and mapped onto each other.
				for(Symbol symbol: rule.getRhs().getSymbol())
				{
				if(needsAbstractContainer(rule, symbol))
				{
					needAbstractContainer = true;
					break;
				}
				}
				for(Symbol symbol: rule.getLhs().getSymbol())
				{
				if(needsAbstractContainer(rule, symbol))
				{
					needAbstractContainer = true;
					break;
				}
				}
				
				MyMapping myMapping = new MyMapping();

				Node abstrContR = null;
				
				
				if(needAbstractContainer)
				{
					abstrContR = aggRule.getRight().createNode(abstractContainer);
				}
				
				// The RHS is built before the LHS so that LHS out-mappings can find their RHS
				// images in symbolNodes.
				createRHS(rule, aggRule, symbolNodes, linkNodes, abstrContR);

				// LHS symbols that are input parameters come first, ordered by
				// their parameter index (stopping at the first missing index),
				// followed by all symbols that are no input parameters
				ArrayList<Symbol> symbols = new ArrayList<Symbol>();
				
				// Example: LHS symbols with parameter indices 1 and 2 plus two with index -1 are
				// created in the order idx 1, idx 2, then the two -1 symbols in LHS iteration
				// order.
				for(int i = 1; i <Integer.MAX_VALUE; i++ )
				{
					Symbol found = null;
					for(Symbol s: rule.getLhs().getSymbol())
					{
						if(s.getInputParamIdx() == i)
						{
							found = s;
							break;
						}
					}
					if(found == null)
					{
						break;
					}
					symbols.add(found);
				}
				
				for(Symbol s: rule.getLhs().getSymbol())
				{
					if(s.getInputParamIdx() == -1)
					{
						symbols.add(s);
					}
				}
				
				for (Symbol symbol : symbols)
				{
					Node result = createRuleNode(symbol, aggRule.getLeft());
					symbolNodes.put(symbol, result);

					Iterator<SymbolMapping> itSM = symbol.getOutMapping().iterator();
					while (itSM.hasNext())
					{
						SymbolMapping sm = itSM.next();
						// Only images in the RHS are mapped into the rule morphism, from the LHS
						// node to the RHS node.
						if (sm.getImage().getGraph() instanceof RHS)
						{
							myMapping.map(
								symbolNodes.get(symbol),
								symbolNodes.get(sm.getImage()),
								aggRule.getMorphism());
						}
					}
				}
				
				// Containment arcs for both sides are created only now, once every node of both
				// sides exists.
				Iterator itGraphObjects = rule.getLhs().getSymbol().iterator();
				while (itGraphObjects.hasNext())
				{
					Symbol symbol = (Symbol) itGraphObjects.next();
					Symbol container = symbol.getContainer();
					if(container != null)
					{
						aggRule.getLeft().createArc(containsEdge, symbolNodes.get(container), symbolNodes.get(symbol));
					}
				}
				
				Iterator itRhsSymbols = rule.getRhs().getSymbol().iterator();
				while(itRhsSymbols.hasNext())
				{
					Symbol symbol = (Symbol)itRhsSymbols.next();
					Symbol container = symbol.getContainer();
					if(container != null)
					{
						aggRule.getRight().createArc(containsEdge, symbolNodes.get(container), symbolNodes.get(symbol));
					}
				}
				
				if(needAbstractContainer)
				{
					Node abstrContL = aggRule.getLeft().createNode(abstractContainer);
					// Mapping the left abstract container onto the right one keeps it in place
					// when the rule is applied.
					myMapping.map(abstrContL, abstrContR, aggRule.getMorphism());
				
					for(Symbol symbol: rule.getLhs().getSymbol())
					{
						if(needsAbstractContainer(rule, symbol))
						{
							// On the LHS this covers top-level nodes that are deleted or moved
							// into a container by the rule.
							Node node = symbolNodes.get(symbol);
							aggRule.getLeft().createArc(containsEdge, abstrContL, node);
						}
					}
				}
				
				
				Iterator itLinks = rule.getLhs().getLink().iterator();
				while (itLinks.hasNext())
				{
					Link link = (Link) itLinks.next();
					Node begin =symbolNodes.get(link.getBegin());
					Node end = symbolNodes.get(link.getEnd());
					Type linkType = getTypeForLinkType(link.getLinkType());

					// Both link ends are already in symbolNodes, since all LHS symbols were
					// created above.
					Arc created = aggRule.getLeft().createArc(linkType, begin, end);
					linkNodes.put(link, created);
					Iterator<LinkMapping> itLM = link.getOutMapping().iterator();
					while (itLM.hasNext())
					{
						LinkMapping lm = itLM.next();
						// The RHS arc is found in linkNodes because createRHS filled it earlier
						// for this rule.
						if (lm.getImage().getGraph() instanceof RHS)
						{
							myMapping.map(
								linkNodes.get(link),
								linkNodes.get(lm.getImage()),
								aggRule.getMorphism());
						}
					}
				}

				List<OrdinaryMorphism> nacs = new ArrayList<OrdinaryMorphism>();
				// NACs come last since they map from LHS nodes and arcs created above.
				createNAC(rule, aggRule, symbolNodes, linkNodes, nacs);

			}
		} catch (TypeException e)
		{
			throw new FileCreationException(
				"Error occured during creating an Arc. \n" + e.getMessage());
		}
	}
	
	/**
	 * Decides whether a NODE symbol hangs under the rule's abstract container. On the RHS it is
	 * true for a symbol with no container and no incoming mapping, that is a newly created
	 * top-level node. Otherwise, for a symbol with no container, it is false only when it maps to
	 * the RHS and no RHS image has a container. Example: a top-level LHS node mapped to an RHS
	 * node inside container c counts as relocated and returns true. Contained symbols always
	 * return false.
	 */
	private boolean needsAbstractContainer(Rule rule, Symbol symbol)
	{
		if(symbol.getSymbolType().getRole() != SymbolRole.NODE)
		{
			return false;
		}
		if(symbol.getGraph() == rule.getRhs())
		{
			if(symbol.getInMapping().size() == 0 && symbol.getContainer() == null)
			{
				return true;
			}
		}
		else
		{
			if(symbol.getContainer() == null)
			{
				boolean mappedToRight = false;
				boolean relocated = false;
				for(SymbolMapping sm: symbol.getOutMapping())
				{
					if(sm.getImage().getGraph() == rule.getRhs())
					{
						mappedToRight = true;
						
						if(sm.getImage().getContainer() != null)
						{
							relocated = true;
						}
					}
				}
				if (mappedToRight && !relocated)
				{
					return false;
				}
			
				return true;
			}			
		}
		return false;
	}
	

	private void createAGGLink(Link link)
	{

	}

	/**
	 * Creates a node of the symbol's AGG type in the given graph, copying each attribute that has
	 * an expression; start graph symbols are excluded here because createStartGraph sets their
	 * attributes itself.
	 */
	private Node createRuleNode(Symbol symbol, Graph side)
		throws FileCreationException
	{
		try
		{
			Node node = side.createNode(getTypeForSymbolType(symbol.getSymbolType()));
			Iterator it = symbol.getAttribute().iterator();
			while (it.hasNext())
			{
				Attribute attr = (Attribute) it.next();

				// Because of this null check, setAttribute's missing-value exception is never
				// raised from rule nodes.
				if (attr.getExpression() != null
					&& !(symbol.getGraph() instanceof StartGraph))
				{
					setAttribute(attr, node.getAttribute());
				}
			}
			return node;
		} catch (TypeException e)
		{
			throw new FileCreationException(
				"TypeException of AGG during creating a Node of a rule side.\n"
					+ e.getMessage());
		}
	}

	/**
	 * Sets the attribute member named after the attribute type to the expression text; a null
	 * expression is rejected with FileCreationException.
	 */
	private static void setAttribute(Attribute attr, AttrInstance attrInstance)
		throws FileCreationException
	{
		if (attr.getExpression() == null)
			throw new FileCreationException(
				"You forgot to assign a value for an attribute in the startgraph");
		attrInstance.setExprAt(
			attr.getExpression(),
			attr.getAttributeType().getName());
	}

	/**
	 * Fills the type set and type graph. It first creates the container node types and the
	 * contains edge type, then one node type per symbol type, then the inheritance relations, and
	 * finally one edge type per link type.
	 */
	private void createTypes() throws FileCreationException
	{
		abstractContainer = gragra.createType(true);
		
		try
		{
			abstractContainer.setStringRepr("AbstractContainer");
	        abstractContainer.setAdditionalRepr(":RECT:java.awt.Color[r=0,g=0,b=255]::[NODE]:");
	        gragra.getTypeGraph().createNode(abstractContainer);
	        
	        rootContainer = gragra.createType(true);
	        rootContainer.setStringRepr("RootContainer");
	        rootContainer.setAdditionalRepr(":RECT:java.awt.Color[r=0,g=0,b=255]::[NODE]:");
	        rootContainer.setParent(abstractContainer);
	        gragra.getTypeGraph().createNode(rootContainer);
	        
	        containsEdge = gragra.createType();
	        containsEdge.setStringRepr("contains");
	        containsEdge.setAdditionalRepr(":SOLID_LINE:java.awt.Color[r=0,g=0,b=255]::[EDGE]:");
	        gragra.getTypeGraph().createArc(containsEdge, null, null);
		}
		catch (TypeException e)
		{
			throw new FileCreationException("Error during creating a node in the TypeGraph.\n"
					+ e.getMessage());
		}
        

		// Registering each MySymbolType in mySymbolTypes is what lets getTypeForSymbolType resolve
		// it afterwards.
		Iterator it = vlspec.getAlphabet().getSymbolType().iterator();
		while (it.hasNext())
		{
			SymbolType symbolType = (SymbolType) it.next();
			MySymbolType myType = new MySymbolType(symbolType);
			myType.createAttributes();
			myType.createTypeGraphObject();
			mySymbolTypes.add(myType);
		}

		// Inheritance is set in a second pass, since a supertype may come later than its subtype
		// in the alphabet.
		Iterator itSuper = vlspec.getAlphabet().getSymbolType().iterator();
		while (itSuper.hasNext())
		{
			SymbolType symbolType = (SymbolType) itSuper.next();
			if (symbolType.getSuper() != null)
			{
				SymbolType sup = symbolType.getSuper();
				Type supType = getTypeForSymbolType(sup);
				Type subType = getTypeForSymbolType(symbolType);

				gragra.getTypeSet().addInheritanceRelation(subType, supType);
			}
			
			if (symbolType.isContainerNode())
			{
				gragra.getTypeSet().addInheritanceRelation(getTypeForSymbolType(symbolType), abstractContainer);
			}
			
		}

		Iterator it2 = vlspec.getAlphabet().getLinkTypes().iterator();
		while (it2.hasNext())
		{
			LinkType linkType = (LinkType) it2.next();
			Type type = gragra.createType();
			type.setStringRepr(linkType.getName());
			type.setAdditionalRepr(":SOLID_LINE:java.awt.Color[r=0,g=0,b=0]::[EDGE]:");
			Type begin = getTypeForSymbolType(linkType.getBegin());
			Type end = getTypeForSymbolType(linkType.getEnd());
			// Minimum 0 and maximum -1 are set for both source and target of the link's begin and
			// end types.
			type.setSourceMin(begin, end, 0);
			type.setSourceMax(begin, end, -1);
			type.setTargetMin(begin, end, 0);
			type.setTargetMax(begin, end, -1);
			// The arc in the type graph joins the type graph nodes of the begin and end symbol
			// types, which the first pass created.
			Node n = begin.getTypeGraphNodeObject();
			Node m = end.getTypeGraphNodeObject();
			myLinkTypes.add(type);
			try
			{
				gragra.getTypeGraph().createArc(type, n, m);
			} catch (TypeException e)
			{
				throw new FileCreationException(
					"Error occured during creation of an arc in the Typegraph. \n"
						+ e.getMessage());
			}

		}
	}

	/**
	 * Save the grammar to an agg file.
	 * @param filename the name of the file
	 */
	public void save(String filename)
	{
		// Meant to be called after generate; it writes whatever the grammar holds at that point.
		gragra.save(filename);
	}

	/**
	 * Filled by createTypes; a linear search in getTypeForSymbolType goes through it.
	 */
	private List<MySymbolType> mySymbolTypes = new Vector<MySymbolType>();

	/**
	 * Returns the agg type (organized in a MySymbolType object) for a given symbol type
	 * @param type the symbol type
	 * @return the agg type for the given symbol type
	 */
	public Type getTypeForSymbolType(SymbolType type)
	{
		// Matches by equals on the symbol type and returns null if none matches, for example
		// before createTypes has run.
		Iterator it = mySymbolTypes.iterator();
		while (it.hasNext())
		{
			MySymbolType sym = (MySymbolType) it.next();
			if (sym.getSymbolType().equals(type))
			{
				return sym.getType();
			}
		}
		return null;
	}

	/**
	 * Returns the agg type for a given link type
	 * @param type the link type
	 * @return the agg type for the link
	 */
	protected Type getTypeForLinkType(LinkType type)
	{
		// Matches by name against the edge type's string representation, so link types with equal
		// names resolve to the first edge type created.
		Iterator it = myLinkTypes.iterator();
		while (it.hasNext())
		{
			Type element = (Type) it.next();
			if (type.getName().equals(element.getStringRepr()))
			{
				return element;
			}
		}
		return null;
	}

	private class Mapping
	{
		private GraphObject lhs = null;

		private GraphObject rhs = null;

		private List<GraphObject> nacNodes = new Vector<GraphObject>();

		private OrdinaryMorphism morphism = null;

		private List<OrdinaryMorphism> nacMorphism = new Vector<OrdinaryMorphism>();

		private Symbol outSymbol;
		private Link outLink;

		public Mapping(OrdinaryMorphism morph, Symbol outSymbol, Symbol inSymbol)
		{
			morphism = morph;
			this.outSymbol = outSymbol;
		}

		public Mapping(OrdinaryMorphism morph, Link outlink, Link inLink)
		{
			morphism = morph;
			outLink = outlink;
		}

		public void setGraphObjectLHS(GraphObject lhs)
		{
			this.lhs = lhs;
		}
		public void setGraphObjectRHS(GraphObject rhs)
		{
			this.rhs = rhs;
		}
		public void setGraphObjectNAC(GraphObject nac)
		{
			nacNodes.add(nac);
		}
		/**
		 * The RHS object is mapped only when one was set; the i-th NAC morphism is paired with the
		 * i-th NAC object, so both lists must be filled in the same order.
		 */
		public void map()
		{
			if (rhs != null)
			{
				morphism.addMapping(lhs, rhs);
			}
			for (int i = 0; i < nacMorphism.size(); i++)
			{
				OrdinaryMorphism morph = nacMorphism.get(i);

				morph.addMapping(lhs, nacNodes.get(i));
			}
		}
		public void setNacMorphism(OrdinaryMorphism m)
		{
			nacMorphism.add(m);
		}

		public Symbol getOutSymbol()
		{
			return this.outSymbol;
		}
		public Link getOutLink()
		{
			return this.outLink;
		}
	}

	private class MySymbolType
	{
		private Type type = null;

		private SymbolType symbolType = null;

		public MySymbolType(SymbolType symbolType)
		{
			this.symbolType = symbolType;
			// Each symbol type gets its own node type named after it; the type graph node is added
			// separately by createTypeGraphObject.
			type = gragra.createType(true);
			type.setStringRepr(symbolType.getName());
			type.setAdditionalRepr(":RECT:java.awt.Color[r=0,g=0,b=0]::[NODE]:");
		}

		public void createTypeGraphObject() throws FileCreationException
		{
			try
			{
				gragra.getTypeGraph().createNode(type);
			} catch (TypeException e)
			{
				throw new FileCreationException(
					"Error during creating a node in the TypeGraph.\n"
						+ e.getMessage());
			}
		}

		public SymbolType getSymbolType()
		{
			return this.symbolType;
		}
		public Type getType()
		{
			return type;
		}
		public Node getNode()
		{
			return type.getTypeGraphNodeObject();
		}

		/**
		 * Adds one attribute member per attribute type, using the Java handler with the declared
		 * type name and the attribute name.
		 */
		public void createAttributes()
		{
			Iterator it = symbolType.getAttributeType().iterator();
			while (it.hasNext())
			{
				AttributeType attributeType = (AttributeType) it.next();

				InformationFacade info = DefaultInformationFacade.self();
				AttrHandler handler = info.getJavaHandler();

				type.getAttrType().addMember(
					handler,
					attributeType.getType(),
					attributeType.getName());
			}
		}
	}
	private class MappingContainer
	{
		private List<Mapping> mappings = new Vector<Mapping>();

		/**
		 * Adds one Mapping per out-mapping of the symbol, all sharing the given morphism.
		 */
		public void addMapping(Symbol symbol, OrdinaryMorphism morph)
		{
			Iterator<SymbolMapping> it = symbol.getOutMapping().iterator();
			while (it.hasNext())
			{
				Mapping m =
					new Mapping(morph, symbol, it.next().getImage());
				mappings.add(m);
			}
		}
		public void addMapping(Link link, OrdinaryMorphism morph)
		{
			Iterator<LinkMapping> it = link.getOutMapping().iterator();
			while (it.hasNext())
			{
				Mapping m = new Mapping(morph, link, it.next().getImage());
				mappings.add(m);
			}
		}
		public void clear()
		{
			mappings.clear();
		}

		public Mapping getMapping(Symbol symbol)
		{
			int index = -1;
			Iterator it = mappings.iterator();
			while (it.hasNext())
			{
				Mapping mapping = (Mapping) it.next();
				if (symbol == mapping.getOutSymbol())
				{
					index = mappings.indexOf(mapping);
				}
			}
			if (index < 0)
			{
				return null;
			}
			return mappings.get(index);
		}
		public Mapping getMapping(Link link)
		{
			int index = -1;
			Iterator it = mappings.iterator();
			while (it.hasNext())
			{
				Mapping mapping = (Mapping) it.next();
				if (link == mapping.getOutLink())
				{
					index = mappings.indexOf(mapping);
				}
			}
			if (index < 0)
			{
				return null;
			}
			return mappings.get(index);
		}

		public List getAllMappings()
		{
			return mappings;
		}
	}
}
