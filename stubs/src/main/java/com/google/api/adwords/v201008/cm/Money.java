/*
 * Stand-in for the Google AdWords API v201008 client library (not on any registry): an amount of money in micros (1/1,000,000 of the currency unit).
 * Written for this project from how its code calls the library.
 */
package com.google.api.adwords.v201008.cm;

public class Money {
	private Long microAmount;

	public Money() {
	}

	/** The first argument (the value type the real library carries) is not kept. */
	public Money(String comparableValueType, Long microAmount) {
		this.microAmount = microAmount;
	}

	public Long getMicroAmount() {
		return microAmount;
	}

	public void setMicroAmount(Long microAmount) {
		this.microAmount = microAmount;
	}
}
