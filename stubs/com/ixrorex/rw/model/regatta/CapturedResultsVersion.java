/*
 * Stand-in for the regatta model (com.ixrorex.rw.model.regatta), which no registry serves: the
 * primary and the two backup versions in which results are captured.
 */
package com.ixrorex.rw.model.regatta;

import org.eclipse.emf.common.util.Enumerator;

public enum CapturedResultsVersion implements Enumerator {
	PRIMARY, FIRST_BACKUP, SECOND_BACKUP;

	public int getValue() {
		return ordinal();
	}

	public String getName() {
		return name();
	}

	public String getLiteral() {
		return name();
	}
}
