/*
 * Stand-in for the Google AdWords API v201008 client library (not on any registry): the AdGroupAd type.
 * Written for this project from how its code calls the library.
 */
package com.google.api.adwords.v201008.cm;

public class AdGroupAd {
	private Long adGroupId;
	private Ad ad;
	private AdGroupAdStatus status;

	public Long getAdGroupId() {
		return adGroupId;
	}

	public void setAdGroupId(Long adGroupId) {
		this.adGroupId = adGroupId;
	}

	public Ad getAd() {
		return ad;
	}

	public void setAd(Ad ad) {
		this.ad = ad;
	}

	public AdGroupAdStatus getStatus() {
		return status;
	}

	public void setStatus(AdGroupAdStatus status) {
		this.status = status;
	}
}
