/*
 * Stand-in for the maker's editor framework (com.ixrorex.emf.editoradapter), which no registry
 * serves: an overlay a host draws on an object's icon.
 */
package com.ixrorex.emf.editoradapter.icondecoration;

import org.eclipse.jface.resource.ImageDescriptor;

public abstract class DecoratorDescriptor {
	private final int quadrant;

	/**
	 * @param quadrant where the overlay goes, numbered as JFace's IDecoration does (2 is
	 *            bottom-left)
	 */
	public DecoratorDescriptor(int quadrant) {
		this.quadrant = quadrant;
	}

	public int getQuadrant() {
		return quadrant;
	}

	/**
	 * The overlay for the object, or null for none.
	 */
	public abstract ImageDescriptor getOverlayImage(Object object);
}
