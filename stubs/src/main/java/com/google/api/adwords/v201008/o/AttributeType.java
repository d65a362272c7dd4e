/*
 * Stand-in for the Google AdWords API v201008 client library (not on any registry): the AttributeType values.
 * Written for this project from how its code calls the library.
 */
package com.google.api.adwords.v201008.o;

public enum AttributeType {
	KEYWORD, AVERAGE_TARGETED_MONTHLY_SEARCHES;

	public String getValue() {
		return name();
	}

	public static AttributeType fromValue(String value) {
		return valueOf(value);
	}
}
