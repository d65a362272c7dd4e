/*
 * Stand-in for the Google AdWords API v201008 client library (not on any registry): the DateTimeRange type.
 * Written for this project from how its code calls the library.
 */
package com.google.api.adwords.v201008.cm;

public class DateTimeRange {
	private String min;
	private String max;

	public String getMin() {
		return min;
	}

	public void setMin(String min) {
		this.min = min;
	}

	public String getMax() {
		return max;
	}

	public void setMax(String max) {
		this.max = max;
	}
}
