/*
 * Stand-in for the maker's editor framework (com.ixrorex.emf.editoradapter), which no registry
 * serves: what a host hands a wizard to replace or add pages.
 */
package com.ixrorex.emf.editoradapter.wizards;

import java.util.List;

import org.eclipse.jface.wizard.IWizardPage;

public interface IWizardExtender {
	/**
	 * A page to use in place of the wizard's page of that name, or null to keep it.
	 */
	IWizardPage getReplaceWizardPage(String pageName);

	void getNewWizardPages(List<IWizardPage> wizardPages);

	/**
	 * Told the wizard's final pages once they are added.
	 */
	void initWizardPages(List<IWizardPage> wizardPages);
}
