package com.ixrorex.rw.crewsplits;

import com.ixrorex.emf.editoradapter.wizards.EObjectCustomizerWizard;
import com.ixrorex.rw.crewsplits.example.CrewSplitsEditorExample;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * The example host, with what the tests need besides: the providers, and the wizards run in a
 * real dialog that the tests fill in.
 */
public class CrewSplitsFixture extends CrewSplitsEditorExample {
	public CrewSplitsFixture() {
		Display.getDefault(); // JFace's wizards need the UI thread's display, as in a host
	}

	@SuppressWarnings("unchecked")
	public static <T extends EObject> T create(EClass eClass) {
		return (T) EcoreUtil.create(eClass);
	}

	public <T> T provider(Object object, Class<T> type) {
		return type.cast(adapterFactory.adapt(object, type));
	}

	/** Opens the parent's init wizard for a new child, without blocking. */
	public Host open(EObject parent, EReference reference, EObject child) {
		Host host = new Host(parent, reference, child, initWizard(parent, reference, child));
		host.setBlockOnOpen(false);
		host.open();
		return host;
	}

	public class Host extends WizardDialog {
		final EObject parent;
		final EReference reference;
		final EObject child;
		final EObjectCustomizerWizard wizard;
		final List<Control> fields = new ArrayList<Control>();

		Host(EObject parent, EReference reference, EObject child, EObjectCustomizerWizard wizard) {
			super(new Shell(Display.getDefault()), wizard);
			this.parent = parent;
			this.reference = reference;
			this.child = child;
			this.wizard = wizard;
		}

		@Override
		public void create() {
			super.create();
			for (Control control : ((Composite) wizard.getPages()[0].getControl()).getChildren()) {
				if (!(control instanceof Label)) {
					fields.add(control);
				}
			}
		}

		/** Chooses the item whose label ends with the text, or types the text. */
		public Host set(int field, String value) {
			Control control = fields.get(field);
			if (control instanceof Combo) {
				Combo combo = (Combo) control;
				for (int i = 0; i < combo.getItemCount(); i++) {
					if (combo.getItem(i).endsWith(value)) {
						combo.select(i);
					}
				}
				combo.notifyListeners(SWT.Selection, new Event());
			} else {
				((Text) control).setText(value);
			}
			return this;
		}

		public String message() {
			return wizard.getPages()[0].getErrorMessage();
		}

		public boolean canFinish() {
			return getButton(IDialogConstants.FINISH_ID).isEnabled();
		}

		/** Presses Finish; on success adds the child and runs the wizard's command, as a host does. */
		public boolean finish() {
			finishPressed();
			if (getShell() != null) { // a wizard that does not finish stays open
				close();
				return false;
			}
			add(parent, reference, child, wizard);
			return true;
		}
	}
}
