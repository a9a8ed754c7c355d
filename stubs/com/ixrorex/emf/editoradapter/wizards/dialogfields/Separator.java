/*
 * Stand-in for the maker's editor framework (com.ixrorex.emf.editoradapter), which no registry
 * serves: a separator line across a wizard page's grid.
 */
package com.ixrorex.emf.editoradapter.wizards.dialogfields;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class Separator {
	private final int style;

	public Separator(int style) {
		this.style = style;
	}

	public void doFillIntoGrid(Composite parent, int nColumns, int height) {
		GridData gridData = new GridData(SWT.FILL, SWT.CENTER, true, false, nColumns, 1);
		gridData.heightHint = height;
		new Label(parent, style).setLayoutData(gridData);
	}
}
