/*
 * Stand-in for the Google AdWords API v201008 client library (not on any registry): the ApprovalStatus values.
 * Written for this project from how its code calls the library.
 */
package com.google.api.adwords.v201008.cm;

public enum ApprovalStatus {
	APPROVED, PENDING_REVIEW, UNDER_REVIEW, DISAPPROVED;

	public String getValue() {
		return name();
	}

	public static ApprovalStatus fromValue(String value) {
		return valueOf(value);
	}
}
