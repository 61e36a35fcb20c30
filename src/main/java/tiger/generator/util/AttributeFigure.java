package tiger.generator.util;

import java.util.Enumeration;
import java.util.Vector;

import org.eclipse.draw2d.ConnectionLocator;
import org.eclipse.draw2d.geometry.Rectangle;

import vlspec.abstractsyntax.AttributeType;
import vlspec.layout.ContainmentConstraint;
import vlspec.layout.Font;
import vlspec.layout.Point;
import vlspec.layout.Shape;
import vlspec.layout.Text;

/**
 * Represents an Attribute Figure within a symbol
 */
public class AttributeFigure extends AttributeData implements IFigureData {

  /**
   * Stays "NULL" when there is no figure, when the parent layout is neither XY nor border, or when
   * a connection alignment is not SOURCE, TARGET or MIDDLE.
   */
  private String constraintValue = "NULL";
  private Text figure;
  private Point location;

  /**
   * Creates a figure object for an attribute of a model element.
   * @param attrType  Attribute type.
   * @param text   figure
   */
  public AttributeFigure(AttributeType attrType, Text text) {
    super(attrType);
    
    figure = text;
    setConstraint();
  }

  private void setConstraint() {
	// Attributes without a text figure keep the "NULL" constraint and get no location.
	if(figure == null)
		return; //If it is a stand alone figure without anchor
	  
    ContainmentConstraint cons = figure.getConstraintToParent();
    if (cons.getParent() instanceof Shape) {
      // Layout kind 0 is XY and 2 is border; any other kind keeps the default constraint.
      int layoutkind = ((Shape)cons.getParent()).getLayoutManager().getKind().getValue();
      switch (layoutkind) {
	      case 0: // XY layout
	      	constraintValue = getXYLayoutConstraint(cons);
	      	break;
	      	
	      case 2: // border layout
	      	constraintValue = NodeFigureData.getBorderLayoutConstraint(cons);
	      	break;
	      default:
	      	break;
      }
    }
    else {
    	//A connection layout
    	switch (cons.getAlign()) {
	        case ConnectionLocator.SOURCE: constraintValue = "ConnectionLocator.SOURCE"; break;
	        case ConnectionLocator.TARGET: constraintValue = "ConnectionLocator.TARGET"; break;
	        case ConnectionLocator.MIDDLE: constraintValue = "ConnectionLocator.MIDDLE"; break;
	        default: break;
    	}
    }
    location = cons.getReferencePoint();
  }

  private String getXYLayoutConstraint(ContainmentConstraint constraint) {
    Rectangle rec = new Rectangle();
    // A width and height of -1 let a draw2d XYLayout use the figure's preferred size, e.g.
    // reference point (10, 20) gives "new Rectangle(10,20,-1,-1)".
    rec.height = -1;
    rec.width = -1;
    rec.x = constraint.getReferencePoint().getX();
    rec.y = constraint.getReferencePoint().getY();
    return ("new Rectangle(" + rec.x + "," + rec.y + "," +rec.width +"," +rec.height+")" );
  }

public String getFont(){
			Font font = figure.getFont();
			// The leading "null" is emitted as the first argument of the generated call, e.g.
			// "null,"Arial", 10, 1".
			return "null,\""+ font.getName() +"\"" + ", " + font.getHeight() + ", " + font.getStyle(); 
  }
/* (non-Javadoc)
 * @see tiger.generator.util.IFigureData#getFigureName()
 */
@Override
public String getFigureName(){
    // Attributes without a figure have an empty figure name.
    if(figure == null ) return "";
    return figure.getName();
  }



	public String getColor() {
		return Helper.getColorString(this.figure.getFontColor());
	}
	
	/**
	 * Retrieve the figure for further processing
	 * @return the figure
	 */
	public Text getTextFigure(){
		return figure;
	}

	/* (non-Javadoc)
	 * @see tiger.generator.util.IFigureData#getFigureClass()
	 */
	@Override
	public String getFigureClass() {
		return "Label";
	}

	public boolean isKindAttribute() {
		return false; // Attributes does not have kind
	}
	
	public Enumeration getKinds() {
		Vector<String> v =  new Vector<String>();
		return v.elements();
	}

	public String getShapeForKind(String kind) {
		return "";
	}

	/**
	 * Names of attributes that are never displayed.
	 */
	private static String []CONSTANT_NAMES = {"x", "y", "width", "height", "sourceID", "targetID"};
	
	/* (non-Javadoc)
	 * @see tiger.generator.util.IFigureData#isVisible()
	 */
	@Override
	public boolean isVisible() {
		// Exact, case-sensitive name match against CONSTANT_NAMES.
		for (int i=0; i<CONSTANT_NAMES.length; ++i)
			if (attrType.getName().equals(CONSTANT_NAMES[i]))
				return false;
			
		return true;
	}

	@Override
	public String getForegroundColor() {
		return Helper.getColorString(figure.getFontColor());
	}

	@Override
	public String getBorderStyle() {
		return String.valueOf(figure.getBorderStyle());
	}

	@Override
	public String getBorderWidth() {
		return String.valueOf(figure.getBorderWidth());
	}

	@Override
	public boolean isOpaque() {
		return figure.isOpaque();
	}

	@Override
	public String getBackgroundColor() {
		return Helper.getColorString(figure.getFillColor());
	}

	@Override
	public String getConstraintValue() {
		return this.constraintValue;
	}

	public String getLocation() {
		return "new Point( "+location.getX()+", "+location.getY()+" )";
	}

	public String getOpaque() {
		return figure.isOpaque() ? "true" : "false";
	}

	@Override
	public boolean isOutline() {
		// True only when the border width is exactly 0.
		if(figure.getBorderWidth()==0 )
			return true;
		return false;
	}


}
