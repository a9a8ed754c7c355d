/*
 * Stand-in for the maker's editor framework (com.ixrorex.emf.editoradapter), which no registry
 * serves: a wizard page of EMF feature fields whose most severe field status is its message.
 */
package com.ixrorex.emf.editoradapter.wizards;

import com.ixrorex.emf.editoradapter.wizards.dialogfields.DialogField;
import com.ixrorex.emf.editoradapter.wizards.dialogfields.EcoreDialogField;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.wizard.WizardPage;

public abstract class EMFStatusWizardPage extends WizardPage {
	/**
	 * Updates its page's status on each change of a field.
	 */
	public static class FieldListener {
		private final EMFStatusWizardPage page;

		public FieldListener(EMFStatusWizardPage page) {
			this.page = page;
		}

		public void dialogFieldChanged(DialogField<?> field) {
			page.doStatusUpdate();
		}
	}

	private final AdapterFactory adapterFactory;

	protected EMFStatusWizardPage(String pageName, AdapterFactory adapterFactory) {
		super(pageName);
		this.adapterFactory = adapterFactory;
	}

	protected EcoreDialogField createEcoreDialogField(EObject eObject, EStructuralFeature feature, FieldListener fieldListener) {
		return new EcoreDialogField(adapterFactory, eObject, feature, fieldListener);
	}

	protected abstract IStatus[] getAllStatuses();

	/**
	 * Shows the most severe status as the page's error or warning, and lets the page complete
	 * only when none is an error.
	 */
	protected void doStatusUpdate() {
		IStatus mostSevere = null;
		for (IStatus status : getAllStatuses()) {
			if (mostSevere == null || status.getSeverity() > mostSevere.getSeverity()) {
				mostSevere = status;
			}
		}
		boolean error = mostSevere != null && mostSevere.matches(IStatus.ERROR);
		boolean warning = mostSevere != null && mostSevere.matches(IStatus.WARNING);
		setErrorMessage(error ? mostSevere.getMessage() : null);
		setMessage(warning ? mostSevere.getMessage() : null, IMessageProvider.WARNING);
		setPageComplete(!error);
	}
}
