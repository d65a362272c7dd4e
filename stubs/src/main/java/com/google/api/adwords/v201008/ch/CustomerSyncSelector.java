/*
 * Stand-in for the Google AdWords API v201008 client library (not on any registry): the CustomerSyncSelector type.
 * Written for this project from how its code calls the library.
 */
package com.google.api.adwords.v201008.ch;

import com.google.api.adwords.v201008.cm.DateTimeRange;

public class CustomerSyncSelector {
	private DateTimeRange dateTimeRange;
	private long[] campaignIds;

	public DateTimeRange getDateTimeRange() {
		return dateTimeRange;
	}

	public void setDateTimeRange(DateTimeRange dateTimeRange) {
		this.dateTimeRange = dateTimeRange;
	}

	public long[] getCampaignIds() {
		return campaignIds;
	}

	public void setCampaignIds(long[] campaignIds) {
		this.campaignIds = campaignIds;
	}
}
