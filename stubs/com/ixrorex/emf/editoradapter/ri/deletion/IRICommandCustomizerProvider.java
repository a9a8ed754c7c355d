/*
 * Stand-in for the maker's editor framework (com.ixrorex.emf.editoradapter), which no registry
 * serves: what a host adapts an object to for its deletion customizer.
 */
package com.ixrorex.emf.editoradapter.ri.deletion;

public interface IRICommandCustomizerProvider {
	IRICommandCustomizer getDeletionRICommandCustomizer(Object object);
}
