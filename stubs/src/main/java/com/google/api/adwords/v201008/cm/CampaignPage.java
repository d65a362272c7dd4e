/*
 * Stand-in for the Google AdWords API v201008 client library (not on any registry): the CampaignPage type.
 * Written for this project from how its code calls the library.
 */
package com.google.api.adwords.v201008.cm;

public class CampaignPage {
	private Campaign[] entries;

	public Campaign[] getEntries() {
		return entries;
	}

	public void setEntries(Campaign[] entries) {
		this.entries = entries;
	}
}
