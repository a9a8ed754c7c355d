/*
 * Stand-in for the maker's validation service (com.ixrorex.emf.validation.adapter), which no
 * registry serves: what an object is adapted to for its validation overlay.
 */
package com.ixrorex.emf.validation.adapter;

public interface IModelValidationAdapter {
	/**
	 * The overlay (an ImageDescriptor) that marks the object as invalid, or null when it is valid.
	 */
	Object getOverlayImageDescriptor();
}
