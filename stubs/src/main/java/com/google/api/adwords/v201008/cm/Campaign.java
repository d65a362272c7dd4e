/*
 * Stand-in for the Google AdWords API v201008 client library (not on any registry): the Campaign type.
 * Written for this project from how its code calls the library.
 */
package com.google.api.adwords.v201008.cm;

public class Campaign {
	private Long id;
	private String name;
	private CampaignStatus status;
	private CampaignServingStatus servingStatus;
	private Budget budget;
	private BiddingStrategy biddingStrategy;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public CampaignStatus getStatus() {
		return status;
	}

	public void setStatus(CampaignStatus status) {
		this.status = status;
	}

	public CampaignServingStatus getServingStatus() {
		return servingStatus;
	}

	public void setServingStatus(CampaignServingStatus servingStatus) {
		this.servingStatus = servingStatus;
	}

	public Budget getBudget() {
		return budget;
	}

	public void setBudget(Budget budget) {
		this.budget = budget;
	}

	public BiddingStrategy getBiddingStrategy() {
		return biddingStrategy;
	}

	public void setBiddingStrategy(BiddingStrategy biddingStrategy) {
		this.biddingStrategy = biddingStrategy;
	}
}
