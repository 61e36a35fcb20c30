/*
 * A daemon thread polls the OSGi system bundle context until the SWT bundle is loaded and a
 * display exists for the main thread, then every 300 ms queues a task on that display that prints
 * and closes each open shell. The main thread meanwhile runs GeneratorLauncher, and the helper
 * ends when the display goes away or the JVM exits.
 */
package tiger.generator;

import org.eclipse.core.runtime.adaptor.EclipseStarter;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/**
 * Runs the start like GeneratorLauncher and plays the user who reads each dialog that opens:
 * prints its texts as "DIALOG ..." lines and closes it. SWT lives inside the framework, so it is
 * reached by reflection.
 */
public class DialogCloser {

	public static void main(String[] args) {
		// A display is found by the thread that owns it, so the main thread is captured before the
		// launcher runs on it.
		final Thread ui = Thread.currentThread();
		Thread user = new Thread() {
			public void run() {
				try {
					Object display = null;
					while (display == null) {
						Thread.sleep(200);
						BundleContext ctx = EclipseStarter.getSystemBundleContext();
						// Before the framework starts the context is null, and an SWT bundle still
						// only INSTALLED is skipped, so both cases wait another round.
						for (Bundle bundle : ctx == null ? new Bundle[0] : ctx.getBundles())
							if ("org.eclipse.swt".equals(bundle.getSymbolicName()) && bundle.getState() != Bundle.INSTALLED)
								display = bundle.loadClass("org.eclipse.swt.widgets.Display").getMethod("findDisplay", Thread.class)
										.invoke(null, ui);
					}
					final Object d = display;
					Runnable close = new Runnable() {
						public void run() {
							try {
								// Runs on the display's thread through asyncExec, since SWT allows
								// widget calls only there; each shell is printed before it is
								// closed.
								for (Object shell : (Object[]) d.getClass().getMethod("getShells").invoke(d)) {
									StringBuilder text = new StringBuilder("DIALOG");
									describe(shell, text);
									System.out.println(text);
									shell.getClass().getMethod("close").invoke(shell);
								}
							} catch (Exception e) {
								// the display is gone
							}
						}
					};
					// The loop ends only when a call throws, as once the display is gone, which
					// drops into the outer catch.
					while (true) {
						Thread.sleep(300);
						d.getClass().getMethod("asyncExec", Runnable.class).invoke(d, close);
					}
				} catch (Exception e) {
					// the run is over
				}
			}
		};
		// A daemon thread, so this endless loop never keeps the JVM alive after the launcher
		// returns.
		user.setDaemon(true);
		user.start();
		GeneratorLauncher.main(args);
	}

	private static void describe(Object control, StringBuilder text) {
		try {
			// Any control with getText adds its text, then its children follow depth first, so a
			// shell's own text precedes its labels and buttons on the same line.
			text.append(' ').append(control.getClass().getMethod("getText").invoke(control));
		} catch (Exception e) {
			// no text
		}
		try {
			for (Object child : (Object[]) control.getClass().getMethod("getChildren").invoke(control))
				describe(child, text);
		} catch (Exception e) {
			// no children
		}
	}
}
