/*
 * Lists the states a captured split can take, each carrying the int value, name and literal that
 * CrewSplitsPackageImpl copies into the SplitStatus EEnum; at present only CAPTURED, value 0.
 */
package com.ixrorex.rw.crewsplits;

import org.eclipse.emf.common.util.Enumerator;

/**
 * The status of a captured split.
 */
public enum SplitStatus implements Enumerator {
	CAPTURED(0, "CAPTURED", "CAPTURED");

	private final int value;
	private final String name;
	private final String literal;

	private SplitStatus(int value, String name, String literal) {
		this.value = value;
		this.name = name;
		this.literal = literal;
	}

	public int getValue() {
		return value;
	}

	public String getName() {
		return name;
	}

	public String getLiteral() {
		return literal;
	}

	@Override
	public String toString() {
		return literal;
	}
}
