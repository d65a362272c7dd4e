/*
 * Stand-in for the Google AdWords API v201008 client library (not on any registry): the AdGroupCriterionOperation type.
 * Written for this project from how its code calls the library.
 */
package com.google.api.adwords.v201008.cm;

public class AdGroupCriterionOperation extends Operation {
	private AdGroupCriterion operand;

	public AdGroupCriterion getOperand() {
		return operand;
	}

	public void setOperand(AdGroupCriterion operand) {
		this.operand = operand;
	}
}
