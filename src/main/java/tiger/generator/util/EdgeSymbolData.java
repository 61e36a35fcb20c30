package tiger.generator.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import tiger.generator.exception.StructureInitialisationException;

import vlspec.abstractsyntax.AttributeType;
import vlspec.abstractsyntax.SymbolType;
import vlspec.layout.CompartmentFigure;
import vlspec.layout.Connection;
import vlspec.layout.ContainmentConstraint;
import vlspec.layout.ShapeState;
import vlspec.layout.Text;

/**
 * Generation-Data of a symbol with the role 'edge'.
 */

public class EdgeSymbolData extends SymbolData {

    /**
     * Creates a new EdgeSymbolData instance.
     *
     * @param symbol the corresponding SymbolType-instance.
     * @param allSymbolData the allsymboldata instance of the current configuration.
     * @throws StructureInitialisationException if the symbol data cannot be initialised.
     */
    protected EdgeSymbolData(SymbolType symbol, AllSymbolData allSymbolData)
            throws StructureInitialisationException {
        super(symbol, allSymbolData);
    }

    /**
     * Returns the corresponding connectionconstraint-string of the given connection-end (source or target).
     *
     * @param value the number of the wanted connection-end (source or target).
     * @return the corresponding connectionconstraint-string of the given connection-end (source or target).
     */
    public static String getConnectionConstraint(int value) {
        // Uses the same alignment codes as the layout constraints; any unknown value becomes
        // MIDDLE.
        String ret = "";
        switch (value) {
            case 2:
                ret = "ConnectionLocator.SOURCE";
                break;
            case 3:
                ret = "ConnectionLocator.TARGET";
                break;
            case 4:
                ret = "ConnectionLocator.MIDDLE";
                break;
            default:
                ret = "ConnectionLocator.MIDDLE";
        }
        return ret;

    }

    /**
     * Returns "Edge" since this class is only for symbols with role "Edge".
     */
    @Override
	public String getGraphObjectType() {
        return "Edge";
    }


    @Override
	protected void initializeFigures() throws StructureInitialisationException{
        SymbolType est = this.symbolType;
        // A symbol with null or empty figures gets no figure data.
        if (est.getFigure() != null && !est.getFigure().isEmpty()) {
            Connection conn = null;
            // Only the first PRIMARY Connection is used; any other connection is ignored.
            for (Iterator<CompartmentFigure> it = est.getFigure().iterator(); it.hasNext();) {
                CompartmentFigure f = it.next();
                if (f instanceof Connection) {
                    if (f.getState() == ShapeState.PRIMARY) {
                        conn = (Connection) f;
                        break;
                    }
                }
            }
            if (conn != null) {
                EdgeFigureData data = new EdgeFigureData(conn, this);
                this.getSymbolFigures().add(data);
            }
        }
    }


    @Override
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
        if (mainFigure != null) {
            this.getAttributes().addAll(getAttributesFigure(mainFigure));
        }

        /**
         * Add all attributes of the symbol and its super types that have no text figure in this symbol */
        SymbolType superS = this.symbolType;
        // Walks the super type chain, so inherited attributes are added after the symbol's own
        // ones.
        while (superS != null) {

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

                    if (!contains)
                        getAttributes().add(new AttributeFigure(at, null));
                }
            }
            superS = superS.getSuper();
        }
    }

    private List<AttributeFigure> getAttributesFigure(CompartmentFigure mainFigure) {
        List<AttributeFigure> list = new ArrayList<AttributeFigure>();
        for (Iterator it = mainFigure.getConstraintToChild().iterator(); it.hasNext();) {
            ContainmentConstraint cc = (ContainmentConstraint)it.next();
            if (cc.getChild() instanceof Text) {
                Text txt = (Text)cc.getChild();
                list.add(new AttributeFigure(txt.getAttributeType(), txt));
            } else {
                // Children that are not Text are cast to CompartmentFigure and searched
                // recursively, so nested texts are found too.
                list.addAll(getAttributesFigure((CompartmentFigure)cc.getChild()));
            }
        }
        return list;
    }
}
