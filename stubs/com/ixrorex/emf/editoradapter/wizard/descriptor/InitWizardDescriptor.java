/*
 * Stand-in for the maker's editor framework (com.ixrorex.emf.editoradapter), which no registry
 * serves: makes the wizard that fills in a new child.
 */
package com.ixrorex.emf.editoradapter.wizard.descriptor;

import com.ixrorex.emf.editoradapter.wizards.EObjectCustomizerWizard;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.domain.EditingDomain;

public interface InitWizardDescriptor {
	EObjectCustomizerWizard getInitWizard(EditingDomain editingDomain, EObject newObject, Object parent);
}
