/*
 * Plug-in activator whose start and stop set and clear a static instance, so getDefault returns
 * null outside the bundle's active time.
 */
package tiger;

import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

/**
 * The activator of the generator plug-in. The generator finds its templates, icons and libraries
 * through the shared instance.
 */
public class TIGERPlugin extends Plugin {

	private static TIGERPlugin plugin;

	public void start(BundleContext context) throws Exception {
		super.start(context);
		// Set after super.start, so the instance is published only once the bundle has started.
		plugin = this;
	}

	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	/**
	 * Returns the shared instance.
	 */
	public static TIGERPlugin getDefault() {
		return plugin;
	}
}
