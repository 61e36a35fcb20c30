/*
 * Boots an Equinox framework in-process with EclipseStarter, installs every jar of target/eclipse
 * plus the project folder as bundles, and assigns start levels so core services come up in order.
 * It then runs the generate application with the remaining arguments. The application's integer
 * result becomes the JVM's exit code.
 */
package tiger.generator;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.adaptor.EclipseStarter;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.startlevel.BundleStartLevel;
import org.osgi.framework.startlevel.FrameworkStartLevel;
import org.osgi.framework.wiring.FrameworkWiring;

/**
 * Starts the Eclipse runtime of target/eclipse with this plug-in (the project folder, as a
 * directory bundle) and runs the generator application. Runs from the class path next to
 * org.eclipse.osgi: [-data <workspace>] <vlspec file> <project name> <file extension>.
 */
public class GeneratorLauncher {

	/**
	 * Bundles given start level 1, the lowest, so these OSGi service APIs come up first.
	 */
	private static final String[] LEVEL_1 = { "org.osgi.service.component", "org.osgi.util.promise",
			"org.osgi.util.function", "org.osgi.service.prefs" };

	/**
	 * Equinox and Felix SCR bundles put on start level 2, after the level 1 APIs.
	 */
	private static final String[] LEVEL_2 = { "org.eclipse.equinox.registry", "org.eclipse.equinox.preferences",
			"org.eclipse.core.jobs", "org.eclipse.core.contenttype", "org.eclipse.equinox.app",
			"org.eclipse.equinox.common", "org.apache.felix.scr" };

	/**
	 * Started explicitly in this order; the third entry also gets level 3 below.
	 */
	private static final String[] STARTED = { "org.eclipse.equinox.common", "org.apache.felix.scr",
			"org.eclipse.core.runtime" };

	public static void main(String[] args) {
		// Stays 1 when run throws, so any failure ends with exit code 1.
		int exit = 1;
		try {
			exit = run(args);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		// framework threads are no daemons: only exit ends the JVM
		System.exit(exit);
	}

	private static int run(String[] args) throws Exception {
		File workspace = new File("workspace");
		List<String> appArgs = new ArrayList<String>(Arrays.asList(args));
		// Only a leading -data pair is taken out; e.g. "-data ws a.vlspec p ext" gives workspace
		// ws and application arguments "a.vlspec p ext". Index 1 is removed before index 0 so that
		// the first removal still finds the value.
		if (appArgs.size() > 1 && appArgs.get(0).equals("-data")) {
			workspace = new File(appArgs.remove(1));
			appArgs.remove(0);
		}
		// the plug-in is the project folder; target/classes holds this class
		File classes = new File(GeneratorLauncher.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		// Two levels up from target/classes gives the project folder.
		File plugin = classes.getParentFile().getParentFile();

		Map<String, String> props = new HashMap<String, String>();
		// A new temporary configuration area each run, together with osgi.clean, starts without
		// cached framework state.
		props.put("osgi.configuration.area", Files.createTempDirectory("generator-config").toUri().toString());
		props.put("osgi.instance.area", workspace.getAbsoluteFile().toURI().toString());
		props.put("osgi.install.area", plugin.toURI().toString());
		props.put("osgi.clean", "true");
		// Empty, so the framework installs nothing itself; all bundles are installed by hand
		// below.
		props.put("osgi.bundles", "");
		props.put("eclipse.application", "de.tuberlin.tiger.generator.generate");
		props.put("eclipse.consoleLog", "true");
		EclipseStarter.setInitialProperties(props);
		BundleContext ctx = EclipseStarter.startup(appArgs.toArray(new String[0]), null);
		try {
			// Bundles that get no level below fall to level 4.
			ctx.getBundle(0).adapt(FrameworkStartLevel.class).setInitialBundleStartLevel(4);
			List<Bundle> installed = new ArrayList<Bundle>();
			for (File jar : new File(plugin, "target/eclipse").listFiles()) {
				// The framework jar is skipped since it already runs from the class path.
				if (!jar.getName().startsWith("org.eclipse.osgi-"))
					installed.add(ctx.installBundle("reference:" + jar.toURI()));
			}
			String dir = plugin.getAbsolutePath();
			installed.add(ctx.installBundle("update@" + dir + "/", new URL("reference:" + plugin.toURI()).openStream()));
			// Resolved together so dependencies between these bundles are wired before any is
			// started.
			ctx.getBundle(0).adapt(FrameworkWiring.class).resolveBundles(installed);
			for (Bundle bundle : installed) {
				String name = bundle.getSymbolicName();
				if (Arrays.asList(LEVEL_1).contains(name))
					bundle.adapt(BundleStartLevel.class).setStartLevel(1);
				if (Arrays.asList(LEVEL_2).contains(name))
					bundle.adapt(BundleStartLevel.class).setStartLevel(2);
				if (STARTED[2].equals(name))
					bundle.adapt(BundleStartLevel.class).setStartLevel(3);
			}
			for (String name : STARTED) {
				for (Bundle bundle : installed)
					if (name.equals(bundle.getSymbolicName()))
						bundle.start();
			}
			// Runs the application named in eclipse.application.
			Object ret = EclipseStarter.run(null);
			// A result that is not an Integer becomes exit code 1.
			return ret instanceof Integer ? ((Integer) ret).intValue() : 1;
		} finally {
			// Shuts the framework down whether the run returned or threw.
			EclipseStarter.shutdown();
		}
	}
}
