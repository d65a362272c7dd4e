/*
 * Stand-in for the Google AdWords API v201008 client library (not on any registry): the BiddableAdGroupCriterion type.
 * Written for this project from how its code calls the library.
 */
package com.google.api.adwords.v201008.cm;

public class BiddableAdGroupCriterion extends AdGroupCriterion {
	private UserStatus userStatus;
	private SystemServingStatus systemServingStatus;
	private ApprovalStatus approvalStatus;
	private String destinationUrl;
	private AdGroupCriterionBids bids;

	public UserStatus getUserStatus() {
		return userStatus;
	}

	public void setUserStatus(UserStatus userStatus) {
		this.userStatus = userStatus;
	}

	public SystemServingStatus getSystemServingStatus() {
		return systemServingStatus;
	}

	public void setSystemServingStatus(SystemServingStatus systemServingStatus) {
		this.systemServingStatus = systemServingStatus;
	}

	public ApprovalStatus getApprovalStatus() {
		return approvalStatus;
	}

	public void setApprovalStatus(ApprovalStatus approvalStatus) {
		this.approvalStatus = approvalStatus;
	}

	public String getDestinationUrl() {
		return destinationUrl;
	}

	public void setDestinationUrl(String destinationUrl) {
		this.destinationUrl = destinationUrl;
	}

	public AdGroupCriterionBids getBids() {
		return bids;
	}

	public void setBids(AdGroupCriterionBids bids) {
		this.bids = bids;
	}
}
