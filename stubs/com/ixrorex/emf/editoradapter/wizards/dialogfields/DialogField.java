/*
 * Stand-in for the maker's editor framework (com.ixrorex.emf.editoradapter), which no registry
 * serves: a labelled field of a wizard page, holding a value of type T.
 */
package com.ixrorex.emf.editoradapter.wizards.dialogfields;

import com.ixrorex.emf.editoradapter.wizards.EMFStatusWizardPage.FieldListener;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

public abstract class DialogField<T> {
	private final String labelText;
	private final FieldListener fieldListener;
	private Label label;

	protected DialogField(String labelText, FieldListener fieldListener) {
		this.labelText = labelText;
		this.fieldListener = fieldListener;
	}

	/**
	 * Made on the first call with a parent; later calls, with any parent, give that label.
	 */
	public Label getLabelControl(Composite parent) {
		if (label == null && parent != null) {
			label = new Label(parent, SWT.LEFT);
			label.setText(labelText);
		}
		return label;
	}

	protected abstract Control createFieldControl(Composite parent);

	public abstract Control getFieldControl();

	public abstract T getValue();

	public abstract void setValue(T value);

	/**
	 * The label in the first column, the field across the other ones.
	 */
	public void doFillIntoGrid(Composite parent, int nColumns) {
		getLabelControl(parent).setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false));
		createFieldControl(parent).setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, nColumns - 1, 1));
	}

	public void setFocus() {
		if (getFieldControl() != null) {
			getFieldControl().setFocus();
		}
	}

	protected void dialogFieldChanged() {
		if (fieldListener != null) {
			fieldListener.dialogFieldChanged(this);
		}
	}
}
