/*
 * Stand-in for the Google AdWords API v201008 client library (not on any registry): the AdGroup type.
 * Written for this project from how its code calls the library.
 */
package com.google.api.adwords.v201008.cm;

public class AdGroup {
	private Long id;
	private Long campaignId;
	private String campaignName;
	private String name;
	private AdGroupStatus status;
	private AdGroupBids bids;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getCampaignId() {
		return campaignId;
	}

	public void setCampaignId(Long campaignId) {
		this.campaignId = campaignId;
	}

	public String getCampaignName() {
		return campaignName;
	}

	public void setCampaignName(String campaignName) {
		this.campaignName = campaignName;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public AdGroupStatus getStatus() {
		return status;
	}

	public void setStatus(AdGroupStatus status) {
		this.status = status;
	}

	public AdGroupBids getBids() {
		return bids;
	}

	public void setBids(AdGroupBids bids) {
		this.bids = bids;
	}
}
