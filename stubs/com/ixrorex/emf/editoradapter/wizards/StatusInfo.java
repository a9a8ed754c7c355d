/*
 * Stand-in for the maker's editor framework (com.ixrorex.emf.editoradapter), which no registry
 * serves: a changeable status of one wizard field, OK when new.
 */
package com.ixrorex.emf.editoradapter.wizards;

import org.eclipse.core.runtime.Status;

public class StatusInfo extends Status {
	public StatusInfo() {
		super(OK, "com.ixrorex.emf.editoradapter", "");
	}

	public void setError(String message) {
		setSeverity(ERROR);
		setMessage(message);
	}

	public void setOK() {
		setSeverity(OK);
		setMessage("");
	}
}
