/*
 * Stand-in for the Google AdWords API v201008 client library (not on any registry): the AdGroupAdPage type.
 * Written for this project from how its code calls the library.
 */
package com.google.api.adwords.v201008.cm;

public class AdGroupAdPage {
	private AdGroupAd[] entries;

	public AdGroupAd[] getEntries() {
		return entries;
	}

	public void setEntries(AdGroupAd[] entries) {
		this.entries = entries;
	}
}
