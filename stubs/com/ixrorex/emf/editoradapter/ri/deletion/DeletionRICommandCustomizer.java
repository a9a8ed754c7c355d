/*
 * Stand-in for the maker's editor framework (com.ixrorex.emf.editoradapter), which no registry
 * serves: the customizer a host asks for when it deletes an object.
 */
package com.ixrorex.emf.editoradapter.ri.deletion;

import org.eclipse.emf.common.notify.AdapterFactory;

public class DeletionRICommandCustomizer implements IRICommandCustomizer {
	protected final AdapterFactory adapterFactory;

	public DeletionRICommandCustomizer(AdapterFactory adapterFactory) {
		this.adapterFactory = adapterFactory;
	}
}
