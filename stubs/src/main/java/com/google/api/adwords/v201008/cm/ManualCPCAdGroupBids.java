/*
 * Stand-in for the Google AdWords API v201008 client library (not on any registry): the ManualCPCAdGroupBids type.
 * Written for this project from how its code calls the library.
 */
package com.google.api.adwords.v201008.cm;

public class ManualCPCAdGroupBids extends AdGroupBids {
	private Bid keywordMaxCpc;

	public Bid getKeywordMaxCpc() {
		return keywordMaxCpc;
	}

	public void setKeywordMaxCpc(Bid keywordMaxCpc) {
		this.keywordMaxCpc = keywordMaxCpc;
	}
}
