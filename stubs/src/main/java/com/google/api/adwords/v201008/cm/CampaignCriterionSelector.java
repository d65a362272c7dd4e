/*
 * Stand-in for the Google AdWords API v201008 client library (not on any registry): the CampaignCriterionSelector type.
 * Written for this project from how its code calls the library.
 */
package com.google.api.adwords.v201008.cm;

public class CampaignCriterionSelector {
	private CampaignCriterionIdFilter[] idFilters;

	public CampaignCriterionIdFilter[] getIdFilters() {
		return idFilters;
	}

	public void setIdFilters(CampaignCriterionIdFilter[] idFilters) {
		this.idFilters = idFilters;
	}
}
