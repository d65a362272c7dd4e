/*
 * Stand-in for the Google AdWords API v201008 client library (not on any registry): the UserStatus values.
 * Written for this project from how its code calls the library.
 */
package com.google.api.adwords.v201008.cm;

public enum UserStatus {
	ACTIVE, DELETED, PAUSED;

	public String getValue() {
		return name();
	}

	public static UserStatus fromValue(String value) {
		return valueOf(value);
	}
}
