/*
 * Stand-in for the Google AdWords API v201008 client library (not on any registry): the ApiUsageType values.
 * Written for this project from how its code calls the library.
 */
package com.google.api.adwords.v201008.info;

public enum ApiUsageType {
	UNIT_COUNT, METHOD_COST;

	public String getValue() {
		return name();
	}

	public static ApiUsageType fromValue(String value) {
		return valueOf(value);
	}
}
