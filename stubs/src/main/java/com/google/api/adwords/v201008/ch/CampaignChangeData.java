/*
 * Stand-in for the Google AdWords API v201008 client library (not on any registry): the CampaignChangeData type.
 * Written for this project from how its code calls the library.
 */
package com.google.api.adwords.v201008.ch;

public class CampaignChangeData {
	private Long campaignId;
	private ChangeStatus campaignChangeStatus;
	private AdGroupChangeData[] changedAdGroups;

	public Long getCampaignId() {
		return campaignId;
	}

	public void setCampaignId(Long campaignId) {
		this.campaignId = campaignId;
	}

	public ChangeStatus getCampaignChangeStatus() {
		return campaignChangeStatus;
	}

	public void setCampaignChangeStatus(ChangeStatus campaignChangeStatus) {
		this.campaignChangeStatus = campaignChangeStatus;
	}

	public AdGroupChangeData[] getChangedAdGroups() {
		return changedAdGroups;
	}

	public void setChangedAdGroups(AdGroupChangeData[] changedAdGroups) {
		this.changedAdGroups = changedAdGroups;
	}
}
