package tiger.generator.jet;

import org.eclipse.emf.codegen.jet.JETEmitter;

/**
 * This class extends the JETEmitter class without changing its behaviour.
 * 
 */
public class MyJETEmitter extends JETEmitter {

	/**
	 * The contructor initializes the JETEmitter with a chosen templateURI.
	 * 
	 * @param templateURI
	 */
	public MyJETEmitter (String templateURI) {
		// The template URI is passed to JETEmitter unchanged.
		super (templateURI);
	}

}
