/*
 * Stand-in for the Google AdWords API v201008 client library (not on any registry): the AdGroupBids type.
 * Written for this project from how its code calls the library.
 */
package com.google.api.adwords.v201008.cm;

public class AdGroupBids {

	/** The concrete type's name, e.g. "ManualCPCAdGroupBids". */
	public String getAdGroupBidsType() {
		return getClass().getSimpleName();
	}
}
