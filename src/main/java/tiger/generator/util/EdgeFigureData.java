package tiger.generator.util;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.draw2d.ConnectionLocator;

import vlspec.layout.Connection;
import vlspec.layout.ContainmentConstraint;
import vlspec.layout.Shape;
import vlspec.layout.Text;

/**
 * Generation-Data of the Figure of an EdgeSymbol.
 */

public class EdgeFigureData {

  private Connection connection;
  private SymbolData symbolData;
  /**
   * Holds LinkTypeData entries, one for each connection end found.
   */
  private final Collection linkTypes = new Vector();

  /**
   * Creates a new EdgeFigureData instance with the holding connection and the holding symboldata-instance.
   *
   * @param connection the holding connection.
   * @param symbolData the holding symboldata-instance.
   */
  public EdgeFigureData(Connection connection, SymbolData symbolData) {
    this.connection = connection;
    this.symbolData = symbolData;
    boolean hasSourceShape = false;
    boolean hasTargetShape = false;

    this.connection.getSymbol().getBeginLinkType();
    // shapes aligned at the source or target end of the connection
    for (Iterator it = this.connection.getConstraintToChild().iterator(); it.hasNext();) {
      ContainmentConstraint cc = (ContainmentConstraint)it.next();
      if (cc.getChild() instanceof Shape) {

        // A shape aligned at the source is paired with the first end link type, and one at the
        // target with the first begin link type. Each list must hold at least one element.
        if (cc.getAlign() == ConnectionLocator.SOURCE) {
          this.linkTypes.add(new LinkTypeData(this.connection.getSymbol().getEndLinkType().get(0), true, (Shape)cc.getChild()));
          hasSourceShape = true;
        }
        if (cc.getAlign() == ConnectionLocator.TARGET) {
          this.linkTypes.add(new LinkTypeData(this.connection.getSymbol().getBeginLinkType().get(0), false, (Shape)cc.getChild()));
          hasTargetShape = true;
        }
      }

    }
    // If only one end has a shape, an entry without a shape is added for the other end, so both
    // ends are covered. With no end shapes, the collection stays empty.
    if (hasSourceShape && !hasTargetShape)
      this.linkTypes.add(new LinkTypeData(this.connection.getSymbol().getBeginLinkType().get(0), false));
    if (hasTargetShape && !hasSourceShape)
      this.linkTypes.add(new LinkTypeData(this.connection.getSymbol().getEndLinkType().get(0), true));
  }

  /**
   * Returns the holding connection-instance.
   *
   * @return the holding connection-instance.
   */
  public Connection getConnection() {
    return this.connection;
  }

  /**
   * Returns the name of the connection-figure.
   *
   * @return the name of the connection-figure.
   */
  public String getFigureName(){
    return this.connection.getName();
  }


  /**
   * Returns the class-name of the connection-figure-class (e.g "PolylineConnection", "PolygonDecoration",...)
   *
   * @return the class-name of the connection-figure-class (e.g "PolylineConnection", "PolygonDecoration",...).
   */
  public String getFigureClass(){
    return Helper.getFigureClass(connection.getClass());
  }

  public String getColor() {
    return Helper.getColorString(connection.getStrokeColor());
  }

  /**
   * Returns the line-style of the connection.
   *
   * @return the line-style of the connection.*/
  public String getLineStyle() {
    return String.valueOf(this.connection.getStrokeStyle());
  }

  /**
   * Returns  the line-width of the connection.
   *
   * @return the line-width  of the connection.
   */
  public String getLineWidth() {
    return String.valueOf(this.connection.getStrokeWidth());
  }

  /**
   * Returns  the holding symbolData-instance.
   *
   * @return the holding symbolData-instance.
   */
  public SymbolData getSymbolData() {
    return this.symbolData;
  }

  /**
   * Returns all LinkTypes
   *
   * @return all LinkTypes
   */
  public Collection getLinkTypes(){
    return linkTypes;
  }

  /**
   * Returns All child-figures of that connection-figure.
   *
   * @return a list of instances of AttributeFigure.
   */
  public List getChildFigures() {
    // Only Text children are used; an entry is null when no attribute owns that text.
    List result = new Vector();
    for (Iterator it= this.connection.getConstraintToChild().iterator(); it.hasNext();) {
      ContainmentConstraint cons = (ContainmentConstraint)it.next();
      if (cons.getChild() instanceof Text) {
        AttributeFigure attr = getAttributFigureForTextFigure((Text)cons.getChild());
        result.add(attr);
      }
    }
    return result;
  }

  /**
   * Finds out the corresponding AttributeFigure-instance for the given text.
   *
   * @param textfigure the text.
   * @return a AttributeFigure-instance or null, if there is no AttributeFigure for the given text.
   */
  private AttributeFigure getAttributFigureForTextFigure(Text textfigure) {
    AttributeFigure attr;
    for (Iterator it = this.symbolData.getAttributes().iterator(); it.hasNext();) {
      // Assumes every attribute of the symbol is an AttributeFigure.
      attr = (AttributeFigure)it.next();
      // Compares by identity, so only the very Text instance the attribute holds will match.
      if (textfigure == attr.getTextFigure()) {
        return attr;
      }
    }
    return null;
  }

  public String getConnectionRouter() {
    String ret = "";
    int type = this.connection.getRouter().getValue();

    // Router values are 0 (none), 1 (Manhattan) and 2 (bendpoint); any other value falls back to
    // ConnectionRouter.NULL.
    switch (type) {
      case 0:
        ret = "ConnectionRouter.NULL";
        break;
      case 1:
        ret ="new ManhattanConnectionRouter()";
        break;
      case 2:
        ret = "new BendpointConnectionRouter()";
        break;
      default : ret = "ConnectionRouter.NULL";
    }
    return ret;
  }
}
