/*
 * Stand-in for the maker's editor framework (com.ixrorex.emf.editoradapter), which no registry
 * serves: what a host adapts a parent to for the init wizard of a new child.
 */
package com.ixrorex.emf.editoradapter.wizard.descriptor;

import org.eclipse.emf.ecore.EReference;

public interface IInitWizardProvider {
	InitWizardDescriptor getInitWizardDescriptor(EReference containmentReference);
}
