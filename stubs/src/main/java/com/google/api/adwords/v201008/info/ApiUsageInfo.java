/*
 * Stand-in for the Google AdWords API v201008 client library (not on any registry): the ApiUsageInfo type.
 * Written for this project from how its code calls the library.
 */
package com.google.api.adwords.v201008.info;

public class ApiUsageInfo {
	private Long cost;

	public Long getCost() {
		return cost;
	}

	public void setCost(Long cost) {
		this.cost = cost;
	}
}
