/*
 * Stand-in for the maker's editor framework (com.ixrorex.emf.editoradapter), which no registry
 * serves: a customizer of a host's referential-integrity commands. Nothing here calls a member.
 */
package com.ixrorex.emf.editoradapter.ri.deletion;

public interface IRICommandCustomizer {
}
