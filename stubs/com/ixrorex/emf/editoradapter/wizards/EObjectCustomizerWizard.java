/*
 * Stand-in for the maker's editor framework (com.ixrorex.emf.editoradapter), which no registry
 * serves: the base of the init wizards, on JFace's Wizard. A host runs getCommand() after Finish.
 */
package com.ixrorex.emf.editoradapter.wizards;

import java.util.List;

import org.eclipse.emf.common.command.Command;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;

public abstract class EObjectCustomizerWizard extends Wizard {
	public enum Mode {
		CREATE
	}

	protected Mode mode = Mode.CREATE;
	protected IWizardExtender wizardExtender;

	public void setWizardExtender(IWizardExtender wizardExtender) {
		this.wizardExtender = wizardExtender;
	}

	/**
	 * Lets the extender add its further pages to the list.
	 */
	protected void getNewWizardPages(List<IWizardPage> wizardPages) {
		if (wizardExtender != null) {
			wizardExtender.getNewWizardPages(wizardPages);
		}
	}

	/**
	 * The command that sets the wizard's values on the new object.
	 */
	public abstract Command getCommand();
}
