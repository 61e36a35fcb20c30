package tiger.generator.util;

import java.util.Iterator;

import org.eclipse.draw2d.ConnectionLocator;

import tiger.generator.exception.StructureInitialisationException;

import vlspec.abstractsyntax.SymbolType;
import vlspec.layout.CompartmentFigure;
import vlspec.layout.Connection;
import vlspec.layout.ShapeState;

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
            case ConnectionLocator.SOURCE:
                ret = "ConnectionLocator.SOURCE";
                break;
            case ConnectionLocator.TARGET:
                ret = "ConnectionLocator.TARGET";
                break;
            case ConnectionLocator.MIDDLE:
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
        // A symbol with null or empty figures gets no figure data.
        if (this.symbolType.getFigure() != null && !this.symbolType.getFigure().isEmpty()) {
            Connection conn = null;
            // Only the first PRIMARY Connection is used; any other connection is ignored.
            for (Iterator<CompartmentFigure> it = this.symbolType.getFigure().iterator(); it.hasNext();) {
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
}
