/*
 * Stand-in for the Google AdWords API v201008 client library (not on any registry): the AdGroupSelector type.
 * Written for this project from how its code calls the library.
 */
package com.google.api.adwords.v201008.cm;

public class AdGroupSelector {
	private long[] campaignIds;
	private long[] adGroupIds;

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
}
