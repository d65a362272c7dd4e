/*
 * Stand-in for the Google AdWords API v201008 client library (not on any registry): the Bid type.
 * Written for this project from how its code calls the library.
 */
package com.google.api.adwords.v201008.cm;

public class Bid {
	private Money amount;

	public Bid() {
	}

	public Bid(Money amount) {
		this.amount = amount;
	}

	public Money getAmount() {
		return amount;
	}

	public void setAmount(Money amount) {
		this.amount = amount;
	}
}
