/*
 * Stand-in for the Google AdWords API v201008 client library (not on any registry): the BiddingStrategy type.
 * Written for this project from how its code calls the library.
 */
package com.google.api.adwords.v201008.cm;

public class BiddingStrategy {

	/** The concrete type's name, e.g. "ManualCPC". */
	public String getBiddingStrategyType() {
		return getClass().getSimpleName();
	}
}
