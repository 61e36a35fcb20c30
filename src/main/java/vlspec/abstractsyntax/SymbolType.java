/*
 * Describes one kind of symbol: its role, an optional super type, container flags, attributes and
 * figures. Other classes keep its lists in step: LinkType adds itself to beginLinkType and
 * endLinkType, and CompartmentFigure adds itself to figure. VLSpecUtil reads containableType and
 * the super chain to decide containment.
 */
package vlspec.abstractsyntax;

import java.util.ArrayList;
import java.util.List;
import vlspec.layout.CompartmentFigure;

/**
 * Part of the visual language specification model, read from a spec file by java.beans.XMLDecoder.
 */
public class SymbolType {
	private String name;
	/**
	 * A type whose file sets no role is a node.
	 */
	private SymbolRole role = SymbolRole.NODE;
	/**
	 * Followed up to null by VLSpecUtil.mayContain, so listing a type as containable also admits
	 * every type below it in this chain.
	 */
	private SymbolType superType;
	private boolean containerNode;
	private boolean hasOwnPage;
	private boolean onRootContainer;
	private List<AttributeType> attributeType = new ArrayList<AttributeType>();
	/**
	 * Filled by CompartmentFigure.setSymbol in call order; VLSpecUtil.getContentPaneFigure takes
	 * the first primary Shape here.
	 */
	private List<CompartmentFigure> figure = new ArrayList<CompartmentFigure>();
	private List<LinkType> beginLinkType = new ArrayList<LinkType>();
	private List<LinkType> endLinkType = new ArrayList<LinkType>();
	/**
	 * Consulted by mayContain only when containerNode is true; otherwise its entries have no
	 * effect there.
	 */
	private List<SymbolType> containableType = new ArrayList<SymbolType>();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public SymbolRole getRole() {
		return role;
	}

	public void setRole(SymbolRole role) {
		this.role = role;
	}

	public SymbolType getSuper() {
		return superType;
	}

	public void setSuper(SymbolType superType) {
		this.superType = superType;
	}

	public boolean isContainerNode() {
		return containerNode;
	}

	public void setContainerNode(boolean containerNode) {
		this.containerNode = containerNode;
	}

	public boolean isHasOwnPage() {
		return hasOwnPage;
	}

	public void setHasOwnPage(boolean hasOwnPage) {
		this.hasOwnPage = hasOwnPage;
	}

	public boolean isOnRootContainer() {
		return onRootContainer;
	}

	public void setOnRootContainer(boolean onRootContainer) {
		this.onRootContainer = onRootContainer;
	}

	public List<AttributeType> getAttributeType() {
		return attributeType;
	}

	public List<CompartmentFigure> getFigure() {
		return figure;
	}

	public List<LinkType> getBeginLinkType() {
		return beginLinkType;
	}

	public List<LinkType> getEndLinkType() {
		return endLinkType;
	}

	public List<SymbolType> getContainableType() {
		return containableType;
	}
}
