/*
 * Gives one lazily created holder of a PreferenceStore whose file sits in the workspace metadata
 * folder under the plug-in id; callers read the transformation settings through
 * getDefault().getPreferenceStore().
 */
package de.tuberlin.tiger.modeltransformation;

import java.io.IOException;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceStore;

/**
 * Holds the settings of the model transformation: the keys source_vlspec, target_vlspec and
 * trafo_grammar, read from pref_store.ini in the workspace's
 * .metadata/.plugins/de.tuberlin.tiger.modeltransformation/ folder.
 */
public class ModeltransformationPlugin {

	public static final String PLUGIN_ID = "de.tuberlin.tiger.modeltransformation";

	private static ModeltransformationPlugin plugin;

	private PreferenceStore store;

	/**
	 * Returns the shared instance.
	 */
	public static ModeltransformationPlugin getDefault() {
		// Created on the first call; the same instance serves every later call.
		if (plugin == null) {
			plugin = new ModeltransformationPlugin();
		}
		return plugin;
	}

	/**
	 * Returns the store, loaded from the workspace on first use. Without a file every key reads
	 * as "".
	 */
	public IPreferenceStore getPreferenceStore() {
		// The workspace must be running when this first runs, since the file path comes from its
		// root location.
		if (store == null) {
			store = new PreferenceStore(ResourcesPlugin.getWorkspace().getRoot().getLocation()
					.append(".metadata/.plugins/" + PLUGIN_ID + "/pref_store.ini").toOSString());
			try {
				// A missing or unreadable file leaves the store empty instead of failing the call.
				store.load();
			} catch (IOException e) {
				// no settings written: the model transformation stays off
			}
		}
		return store;
	}
}
