/*
 * Stand-in for the Google AdWords API v201008 client library (not on any registry): the AdGroupAdOperation type.
 * Written for this project from how its code calls the library.
 */
package com.google.api.adwords.v201008.cm;

public class AdGroupAdOperation extends Operation {
	private AdGroupAd operand;

	public AdGroupAd getOperand() {
		return operand;
	}

	public void setOperand(AdGroupAd operand) {
		this.operand = operand;
	}
}
