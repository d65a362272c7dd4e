/*
 * Stand-in for the Google AdWords API v201008 client library (not on any registry): the ChangeStatus values.
 * Written for this project from how its code calls the library.
 */
package com.google.api.adwords.v201008.ch;

public enum ChangeStatus {
	NEW, FIELDS_CHANGED, FIELDS_UNCHANGED;

	public String getValue() {
		return name();
	}

	public static ChangeStatus fromValue(String value) {
		return valueOf(value);
	}
}
