/*
 * Stand-in for the Google AdWords API v201008 client library (not on any registry): the CampaignCriterionIdFilter type.
 * Written for this project from how its code calls the library.
 */
package com.google.api.adwords.v201008.cm;

public class CampaignCriterionIdFilter {
	private Long campaignId;
	private Long criterionId;

	public Long getCampaignId() {
		return campaignId;
	}

	public void setCampaignId(Long campaignId) {
		this.campaignId = campaignId;
	}

	public Long getCriterionId() {
		return criterionId;
	}

	public void setCriterionId(Long criterionId) {
		this.criterionId = criterionId;
	}
}
