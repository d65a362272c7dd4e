/*
 * Stand-in for the Google AdWords API v201008 client library (not on any registry): the AdGroupCriterionBids type.
 * Written for this project from how its code calls the library.
 */
package com.google.api.adwords.v201008.cm;

public class AdGroupCriterionBids {

	/** The concrete type's name, e.g. "ManualCPCAdGroupCriterionBids". */
	public String getAdGroupCriterionBidsType() {
		return getClass().getSimpleName();
	}
}
