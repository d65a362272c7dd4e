/*
 * Stand-in for the Google AdWords API v201008 client library (not on any registry): the ReportDefinitionReportType values.
 * Written for this project from how its code calls the library.
 */
package com.google.api.adwords.v201008.cm;

public enum ReportDefinitionReportType {
	KEYWORDS_PERFORMANCE_REPORT, AD_PERFORMANCE_REPORT, ADGROUP_PERFORMANCE_REPORT, CAMPAIGN_PERFORMANCE_REPORT;

	public String getValue() {
		return name();
	}

	public static ReportDefinitionReportType fromValue(String value) {
		return valueOf(value);
	}
}
