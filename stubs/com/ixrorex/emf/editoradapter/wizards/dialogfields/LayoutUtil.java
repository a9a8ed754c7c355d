/*
 * Stand-in for the maker's editor framework (com.ixrorex.emf.editoradapter), which no registry
 * serves: grid layout help for wizard pages.
 */
package com.ixrorex.emf.editoradapter.wizards.dialogfields;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Control;

public class LayoutUtil {
	/**
	 * Sets the width hint of a control laid out in a grid.
	 */
	public static void setWidthHint(Control control, int widthHint) {
		if (control.getLayoutData() instanceof GridData) {
			((GridData) control.getLayoutData()).widthHint = widthHint;
		}
	}
}
