/*
 * Stand-in for the Google AdWords API v201008 client library (not on any registry): the CampaignSelector type.
 * Written for this project from how its code calls the library.
 */
package com.google.api.adwords.v201008.cm;

public class CampaignSelector {
	private long[] ids;

	public long[] getIds() {
		return ids;
	}

	public void setIds(long[] ids) {
		this.ids = ids;
	}
}
