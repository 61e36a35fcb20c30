/*
 * Equinox application that checks its three arguments, makes sure the named workspace project
 * exists and is open, loads the spec and runs a Generator on a new SWT display, then saves the
 * workspace.
 */
package tiger.generator;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;
import org.eclipse.swt.widgets.Display;

/**
 * The start: generates an editor project from a spec file. Arguments: <vlspec file> <project
 * name> <file extension>. The project is created and opened when it is missing.
 */
public class GeneratorApplication implements IApplication {

	public Object start(IApplicationContext context) throws Exception {
		final String[] args = (String[]) context.getArguments().get(IApplicationContext.APPLICATION_ARGS);
		// A wrong argument count returns exit code 2 before the workspace is touched.
		if (args == null || args.length != 3) {
			System.err.println("Arguments: <vlspec file> <project name> <file extension>");
			return Integer.valueOf(2);
		}
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(args[1]);
		if (!project.exists()) {
			project.create(null);
		}
		if (!project.isOpen()) {
			project.open(null);
		}
		// The project name is passed to Generator as well as used to open the project above.
		final Generator generator = new Generator(GeneratorUtil.loadVLSpec(args[0]), args[1], args[2]);

		// The dialogs of Generator.start need a display on the thread that runs it.
		Display display = new Display();
		// syncExec called on the display's own thread runs the runnable at once and returns when
		// start has finished.
		display.syncExec(new Runnable() {
			public void run() {
				generator.start(new NullProgressMonitor());
			}
		});
		// Disposed only after syncExec has returned, so start never runs without its display.
		display.dispose();
		// Saves the workspace so the created project is recorded before the application returns.
		ResourcesPlugin.getWorkspace().save(true, null);
		return EXIT_OK;
	}

	public void stop() {
	}
}
