/*
 * Stand-in for the Google AdWords API v201008 client library (not on any registry): the AdGroupCriterionSelector type.
 * Written for this project from how its code calls the library.
 */
package com.google.api.adwords.v201008.cm;

public class AdGroupCriterionSelector {
	private AdGroupCriterionIdFilter[] idFilters;

	public AdGroupCriterionIdFilter[] getIdFilters() {
		return idFilters;
	}

	public void setIdFilters(AdGroupCriterionIdFilter[] idFilters) {
		this.idFilters = idFilters;
	}
}
