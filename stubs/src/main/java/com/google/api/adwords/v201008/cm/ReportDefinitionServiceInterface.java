/*
 * Stand-in for the Google AdWords API v201008 client library (not on any registry): the ReportDefinitionService calls the code makes.
 * Written for this project from how its code calls the library.
 */
package com.google.api.adwords.v201008.cm;

public interface ReportDefinitionServiceInterface {
	ReportDefinitionField[] getReportFields(ReportDefinitionReportType reportType) throws ApiException;

	ReportDefinition[] mutate(ReportDefinitionOperation[] operations) throws ApiException;

	ReportDefinitionPage get(ReportDefinitionSelector selector) throws ApiException;
}
