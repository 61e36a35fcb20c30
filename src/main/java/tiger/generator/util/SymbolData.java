/*
 * Base of the per-symbol generation data: the constructor fills the attribute list from the symbol
 * type and its super types, then lets the subclass fill the figure list. The query methods read
 * the symbol type directly or search the attribute list, and the package name comes from the
 * shared AllSymbolData.
 */
package tiger.generator.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import tiger.generator.exception.StructureInitialisationException;

import vlspec.abstractsyntax.AttributeType;
import vlspec.abstractsyntax.SymbolRole;
import vlspec.abstractsyntax.SymbolType;
import vlspec.layout.CompartmentFigure;
import vlspec.layout.ContainmentConstraint;
import vlspec.layout.Shape;
import vlspec.layout.ShapeState;
import vlspec.layout.Text;

/**
 * Generation-Data of a symbol type: its attributes and figures, filled when it is created.
 */

public abstract class SymbolData implements IData {

    /**
     * Shared with subclasses, which read its figures when filling symbolFigures.
     */
    protected SymbolType symbolType;

    protected AllSymbolData allSymbolData;

    /**
     * Filled once in the constructor and handed out live by getAttributes.
     */
    private List<AttributeFigure> attributes = new ArrayList<AttributeFigure>();

    /** EdgeFigureData or NodeFigureData instances, depending on the role of the symbol. */
    private List<Object> symbolFigures = new ArrayList<Object>();

    /**
     * Creates the data of a symbol type and fills its attributes, then its figures.
     *
     * @param symbolType the corresponding SymbolType-instance.
     * @param allSymbolData the allsymboldata instance of the current configuration.
     * @throws StructureInitialisationException if the symbol data cannot be initialised.
     */
    protected SymbolData(SymbolType symbolType, AllSymbolData allSymbolData)
            throws StructureInitialisationException {
        // Both fields are set before the init calls, since those read symbolType.
        this.symbolType = symbolType;
        this.allSymbolData = allSymbolData;
        initializeAttributes();
        // Attributes are filled before figures. initializeFigures runs inside this constructor,
        // before any field initializer of a subclass has run, so an override may only use fields
        // set here.
        initializeFigures();
    }

    /**
     * Returns "Node" or "Edge", after the role of the symbol.
     */
    public abstract String getGraphObjectType();

    protected abstract void initializeFigures() throws StructureInitialisationException;

    /** Returns the AttributeFigure instances of the symbol. */
    public List<AttributeFigure> getAttributes() {
        return this.attributes;
    }

    /** Returns the figure data of the symbol. */
    public List<Object> getSymbolFigures() {
        return this.symbolFigures;
    }

    /** Returns the name of the symbol type. */
    public String getType() {
        return this.symbolType.getName();
    }

    public String getPackageName() {
        // Reads the package from AllSymbolData on each call, so all symbols of one configuration
        // share it.
        return this.allSymbolData.getPackageName();
    }

    /** A container node with a page of its own needs a root editpart. */
    public boolean needsRootEditPart() {
        // Both flags must hold; a container node without its own page gives false.
        return this.symbolType.isContainerNode() && this.symbolType.isHasOwnPage();
    }

    /** True for a node whose primary figure sits inside another figure. */
    public boolean hasContainer() {
        if (this.symbolType.getRole() != SymbolRole.NODE)
            return false;
        for (CompartmentFigure figure : this.symbolType.getFigure()) {
            // Any PRIMARY figure with a parent constraint is enough; figures in other states are
            // ignored.
            if (figure.getState() == ShapeState.PRIMARY && figure.getConstraintToParent() != null)
                return true;
        }
        return false;
    }

    /** True when a figure of the symbol is a resizable shape. */
    public boolean isResizable() {
        for (CompartmentFigure figure : this.symbolType.getFigure()) {
            // Texts and shapes that cannot be resized give false; one resizable shape is enough.
            if (figure instanceof Shape && ((Shape) figure).isResizable())
                return true;
        }
        return false;
    }

    public boolean hasBendpointsAttribute() {
        return hasAttribute("bendpoints");
    }

    public boolean hasKindAttribute() {
        return hasAttribute("kind");
    }

    private boolean hasAttribute(String name) {
        // Compares names exactly, e.g. "Bendpoints" does not match "bendpoints".
        for (AttributeFigure attr : this.attributes) {
            if (attr.getAttributeName().equals(name))
                return true;
        }
        return false;
    }

    /**
     * Fills the attributes: those shown in the primary figure first, then those of the symbol
     * and its super types that have no text figure in this symbol.
     */
	protected void initializeAttributes() {
        //init the attributes come from shape figure
        CompartmentFigure mainFigure = null;
        // Takes the first PRIMARY figure of any kind. Attributes shown in it come first in the
        // list.
        for (Iterator it = this.symbolType.getFigure().iterator(); it.hasNext();) {
            CompartmentFigure figure = (CompartmentFigure)it.next();
            if (figure.getState() == ShapeState.PRIMARY) {
                mainFigure = figure;
                break;
            }
        }
        // A symbol without a PRIMARY figure gets only the attributes added by the loop below.
        if (mainFigure != null) {
            this.getAttributes().addAll(getAttributesFigure(mainFigure));
        }

        /**
         * Add all attributes of the symbol and its super types that have no text figure in this symbol */
        SymbolType superS = this.symbolType;
        // Walks the super type chain, so inherited attributes are added after the symbol's own
        // ones.
        while (superS != null) {

            // For each type its own attribute types come in declared order; e.g. own attributes a,
            // b and super attribute c give a, b, c after any texts of the primary figure.
            for (Iterator it1 = superS.getAttributeType().iterator(); it1.hasNext();) {
                AttributeType at = (AttributeType) it1.next();



                //TODO: Ugly workaround! x and y attributes are always added without figure
                if (at.getName().equals("x") || at.getName().equals("y")) {
                    // x and y always get an entry without a figure, even when a text already shows
                    // them.
                    getAttributes().add(new AttributeFigure(at, null));
                }
                else {
                    boolean contains = false;

                    // Looks through every text that displays this attribute type anywhere in the
                    // spec.
                    for (Iterator<Text> itT = at.getTextLayout().iterator(); itT.hasNext();) {
                        Text t = itT.next();
                        // Texts not attached to a parent figure cannot belong to this symbol and
                        // are skipped.
                        if (t.getConstraintToParent() == null)
                            continue;
                        CompartmentFigure cf = t.getConstraintToParent().getParent();
                        // Only a text inside this symbol's own figures counts; a text in a super
                        // type's figure still leads to an entry without a figure.
                        if (cf.getSymbol().equals(this.symbolType)) {
                            contains = true;
                            break;
                        }
                    }

                    // Only attributes with no text in this symbol's figures get an entry without a
                    // figure here.
                    if (!contains)
                        getAttributes().add(new AttributeFigure(at, null));
                }
            }
            // Ends after the topmost type, whose getSuper gives null; the super chain must end
            // there.
            superS = superS.getSuper();
        }
    }

    private List<AttributeFigure> getAttributesFigure(CompartmentFigure mainFigure) {
        List<AttributeFigure> list = new ArrayList<AttributeFigure>();
        // Children are visited in constraint order, depth first, so texts of a nested figure
        // appear at that figure's place in the list.
        for (Iterator it = mainFigure.getConstraintToChild().iterator(); it.hasNext();) {
            ContainmentConstraint cc = (ContainmentConstraint)it.next();
            if (cc.getChild() instanceof Text) {
                Text txt = (Text)cc.getChild();
                // Each text carries its attribute type, which becomes the entry's attribute.
                list.add(new AttributeFigure(txt.getAttributeType(), txt));
            } else {
                // Children that are not Text are cast to CompartmentFigure and searched
                // recursively, so nested texts are found too.
                list.addAll(getAttributesFigure((CompartmentFigure)cc.getChild()));
            }
        }
        // Gives an empty list when the figure has no children.
        return list;
    }
}
