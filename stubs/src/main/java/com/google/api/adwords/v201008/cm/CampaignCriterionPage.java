/*
 * Stand-in for the Google AdWords API v201008 client library (not on any registry): the CampaignCriterionPage type.
 * Written for this project from how its code calls the library.
 */
package com.google.api.adwords.v201008.cm;

public class CampaignCriterionPage {
	private CampaignCriterion[] entries;

	public CampaignCriterion[] getEntries() {
		return entries;
	}

	public void setEntries(CampaignCriterion[] entries) {
		this.entries = entries;
	}
}
