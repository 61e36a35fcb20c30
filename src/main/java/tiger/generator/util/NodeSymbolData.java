/*
 * Node variant of SymbolData: it names its graph object type Node and fills its figure list from
 * the symbol type's shapes only, each wrapped in a NodeFigureData that points back to this object.
 */
package tiger.generator.util;

import tiger.generator.exception.StructureInitialisationException;

import vlspec.abstractsyntax.SymbolType;
import vlspec.layout.CompartmentFigure;
import vlspec.layout.Shape;

/**
 * Generation-Data of a symbol with the role 'node'.
 */

public class NodeSymbolData extends SymbolData {

    /**
     * Creates a new NodeSymbolData instance.
     *
     * @param symbol the corresponding SymbolType-instance.
     * @param allSymbolData the allsymboldata instance of the current configuration.
     * @throws StructureInitialisationException if the symbol data cannot be initialised.
     */
    protected NodeSymbolData(SymbolType symbol, AllSymbolData allSymbolData)
            throws StructureInitialisationException {
        // The super constructor fills the attributes and calls initializeFigures, so the figures
        // exist when this returns.
        super(symbol, allSymbolData);
    }

    /**
     * Returns "Node" since this class is only for symbols with role "Node".
     */
    @Override
    public String getGraphObjectType() {
        return "Node";
    }

    /**
     * One NodeFigureData for each shape of the symbol.
     */
    @Override
    protected void initializeFigures() {
        for (CompartmentFigure figure : this.symbolType.getFigure()) {
            // Figures of other kinds are skipped.
            if (figure instanceof Shape)
                this.getSymbolFigures().add(new NodeFigureData((Shape) figure, this));
        }
    }
}
