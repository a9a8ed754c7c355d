package com.ixrorex.rw.crewsplits.presentation;

import org.eclipse.emf.common.EMFPlugin;
import org.eclipse.emf.common.util.ResourceLocator;

/**
 * The crew splits editor plug-in as a resource locator: its strings come from plugin.properties
 * and its images from icons/, both found beside this plug-in's classes. It has no OSGi part, so
 * it works the same inside a host and outside Eclipse.
 */
public final class CrewSplitsEditorPlugin extends EMFPlugin {
	public static final CrewSplitsEditorPlugin INSTANCE = new CrewSplitsEditorPlugin();

	public CrewSplitsEditorPlugin() {
		super(new ResourceLocator[] {});
	}

	@Override
	public ResourceLocator getPluginResourceLocator() {
		return null;
	}

	public static CrewSplitsEditorPlugin getPlugin() {
		return INSTANCE;
	}
}
