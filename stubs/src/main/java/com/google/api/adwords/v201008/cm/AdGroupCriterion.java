/*
 * Stand-in for the Google AdWords API v201008 client library (not on any registry): the AdGroupCriterion type.
 * Written for this project from how its code calls the library.
 */
package com.google.api.adwords.v201008.cm;

public class AdGroupCriterion {
	private Long adGroupId;
	private Criterion criterion;

	public Long getAdGroupId() {
		return adGroupId;
	}

	public void setAdGroupId(Long adGroupId) {
		this.adGroupId = adGroupId;
	}

	public Criterion getCriterion() {
		return criterion;
	}

	public void setCriterion(Criterion criterion) {
		this.criterion = criterion;
	}

	/** The concrete type's name, e.g. "BiddableAdGroupCriterion". */
	public String getAdGroupCriterionType() {
		return getClass().getSimpleName();
	}
}
