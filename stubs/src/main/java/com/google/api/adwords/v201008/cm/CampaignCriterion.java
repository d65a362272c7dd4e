/*
 * Stand-in for the Google AdWords API v201008 client library (not on any registry): the CampaignCriterion type.
 * Written for this project from how its code calls the library.
 */
package com.google.api.adwords.v201008.cm;

public class CampaignCriterion {
	private Long campaignId;
	private Criterion criterion;

	public Long getCampaignId() {
		return campaignId;
	}

	public void setCampaignId(Long campaignId) {
		this.campaignId = campaignId;
	}

	public Criterion getCriterion() {
		return criterion;
	}

	public void setCriterion(Criterion criterion) {
		this.criterion = criterion;
	}

	/** The concrete type's name, e.g. "NegativeCampaignCriterion". */
	public String getCampaignCriterionType() {
		return getClass().getSimpleName();
	}
}
