/*
 * Stand-in for the Google AdWords API v201008 client library (not on any registry): the ReportDefinitionDateRangeType values.
 * Written for this project from how its code calls the library.
 */
package com.google.api.adwords.v201008.cm;

public enum ReportDefinitionDateRangeType {
	CUSTOM_DATE;

	public String getValue() {
		return name();
	}

	public static ReportDefinitionDateRangeType fromValue(String value) {
		return valueOf(value);
	}
}
