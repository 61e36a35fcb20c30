/*
 * Turns a severity and message into a CoreException whose Status carries a fixed plugin id.
 */
package tiger.generator.exception;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Status;

public class StructureInitialisationException extends CoreException {

	public StructureInitialisationException (int severity, String msg) {
		// Code 0 and no cause exception are passed, so only severity and message vary.
		super (new Status (severity, "de.tuberlin.tiger.generator", 0, msg, null));
	}
}
