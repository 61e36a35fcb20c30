/*
 * A CoreException carrying an ERROR status with the given message, plugin id
 * "de.tuberlin.tiger.generator", code 0, and no cause.
 */
package tiger.generator;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class GeneratorException extends CoreException {

	public GeneratorException(String message) {
		super(new Status(IStatus.ERROR, "de.tuberlin.tiger.generator", 0,
				message, null));
	}
}
