/*
 * Stand-in for the Google AdWords API v201008 client library (not on any registry): the CampaignCriterionReturnValue type.
 * Written for this project from how its code calls the library.
 */
package com.google.api.adwords.v201008.cm;

public class CampaignCriterionReturnValue {
	private CampaignCriterion[] value;

	public CampaignCriterion[] getValue() {
		return value;
	}

	public void setValue(CampaignCriterion[] value) {
		this.value = value;
	}
}
