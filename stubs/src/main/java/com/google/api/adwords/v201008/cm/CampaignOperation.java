/*
 * Stand-in for the Google AdWords API v201008 client library (not on any registry): the CampaignOperation type.
 * Written for this project from how its code calls the library.
 */
package com.google.api.adwords.v201008.cm;

public class CampaignOperation extends Operation {
	private Campaign operand;

	public Campaign getOperand() {
		return operand;
	}

	public void setOperand(Campaign operand) {
		this.operand = operand;
	}
}
