/*
 * Stand-in for the Google AdWords API v201008 client library (not on any registry): the AdGroupChangeData type.
 * Written for this project from how its code calls the library.
 */
package com.google.api.adwords.v201008.ch;

public class AdGroupChangeData {
	private Long adGroupId;
	private ChangeStatus adGroupChangeStatus;
	private long[] changedCriteria;
	private long[] deletedCriteria;
	private long[] changedAds;

	public Long getAdGroupId() {
		return adGroupId;
	}

	public void setAdGroupId(Long adGroupId) {
		this.adGroupId = adGroupId;
	}

	public ChangeStatus getAdGroupChangeStatus() {
		return adGroupChangeStatus;
	}

	public void setAdGroupChangeStatus(ChangeStatus adGroupChangeStatus) {
		this.adGroupChangeStatus = adGroupChangeStatus;
	}

	public long[] getChangedCriteria() {
		return changedCriteria;
	}

	public void setChangedCriteria(long[] changedCriteria) {
		this.changedCriteria = changedCriteria;
	}

	public long[] getDeletedCriteria() {
		return deletedCriteria;
	}

	public void setDeletedCriteria(long[] deletedCriteria) {
		this.deletedCriteria = deletedCriteria;
	}

	public long[] getChangedAds() {
		return changedAds;
	}

	public void setChangedAds(long[] changedAds) {
		this.changedAds = changedAds;
	}
}
