/*
 * Stand-in for the Google AdWords API v201008 client library (not on any registry): the RequestType values.
 * Written for this project from how its code calls the library.
 */
package com.google.api.adwords.v201008.o;

public enum RequestType {
	IDEAS;

	public String getValue() {
		return name();
	}

	public static RequestType fromValue(String value) {
		return valueOf(value);
	}
}
