/*
 * Stand-in for the maker's Time type (com.ixrorex.utils.datetime.castor), which no registry
 * serves: a time of day or duration as hh:mm:ss with optional fractions, parsed by java.time.
 */
package com.ixrorex.utils.datetime.castor;

import java.time.LocalTime;

public class Time {
	private final LocalTime time;

	/**
	 * @throws java.time.format.DateTimeParseException when the text is not such a time
	 */
	public Time(String text) {
		this.time = LocalTime.parse(text);
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof Time && ((Time) other).time.equals(time);
	}

	@Override
	public int hashCode() {
		return time.hashCode();
	}

	@Override
	public String toString() {
		return time.toString();
	}
}
