/*
 * Stand-in for the Google AdWords API v201008 client library (not on any registry): the AdGroupAdSelector type.
 * Written for this project from how its code calls the library.
 */
package com.google.api.adwords.v201008.cm;

public class AdGroupAdSelector {
	private long[] campaignIds;
	private long[] adGroupIds;
	private long[] adIds;
	private AdGroupAdStatus[] statuses;

	public long[] getCampaignIds() {
		return campaignIds;
	}

	public void setCampaignIds(long[] campaignIds) {
		this.campaignIds = campaignIds;
	}

	public long[] getAdGroupIds() {
		return adGroupIds;
	}

	public void setAdGroupIds(long[] adGroupIds) {
		this.adGroupIds = adGroupIds;
	}

	public long[] getAdIds() {
		return adIds;
	}

	public void setAdIds(long[] adIds) {
		this.adIds = adIds;
	}

	public AdGroupAdStatus[] getStatuses() {
		return statuses;
	}

	public void setStatuses(AdGroupAdStatus[] statuses) {
		this.statuses = statuses;
	}
}
