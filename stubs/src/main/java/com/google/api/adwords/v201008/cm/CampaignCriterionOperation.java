/*
 * Stand-in for the Google AdWords API v201008 client library (not on any registry): the CampaignCriterionOperation type.
 * Written for this project from how its code calls the library.
 */
package com.google.api.adwords.v201008.cm;

public class CampaignCriterionOperation extends Operation {
	private CampaignCriterion operand;

	public CampaignCriterion getOperand() {
		return operand;
	}

	public void setOperand(CampaignCriterion operand) {
		this.operand = operand;
	}
}
