/*
 * Stand-in for the Google AdWords API v201008 client library (not on any registry): the CustomerChangeData type.
 * Written for this project from how its code calls the library.
 */
package com.google.api.adwords.v201008.ch;

public class CustomerChangeData {
	private CampaignChangeData[] changedCampaigns;
	private String lastChangeTimestamp;

	public CampaignChangeData[] getChangedCampaigns() {
		return changedCampaigns;
	}

	public void setChangedCampaigns(CampaignChangeData[] changedCampaigns) {
		this.changedCampaigns = changedCampaigns;
	}

	public String getLastChangeTimestamp() {
		return lastChangeTimestamp;
	}

	public void setLastChangeTimestamp(String lastChangeTimestamp) {
		this.lastChangeTimestamp = lastChangeTimestamp;
	}
}
