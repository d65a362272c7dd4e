/*
 * Stand-in for the Google AdWords API v201008 client library (not on any registry): the ReportDefinition type.
 * Written for this project from how its code calls the library.
 */
package com.google.api.adwords.v201008.cm;

public class ReportDefinition {
	private Long id;
	private String reportName;
	private ReportDefinitionReportType reportType;
	private ReportDefinitionDateRangeType dateRangeType;
	private DownloadFormat downloadFormat;
	private Selector selector;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getReportName() {
		return reportName;
	}

	public void setReportName(String reportName) {
		this.reportName = reportName;
	}

	public ReportDefinitionReportType getReportType() {
		return reportType;
	}

	public void setReportType(ReportDefinitionReportType reportType) {
		this.reportType = reportType;
	}

	public ReportDefinitionDateRangeType getDateRangeType() {
		return dateRangeType;
	}

	public void setDateRangeType(ReportDefinitionDateRangeType dateRangeType) {
		this.dateRangeType = dateRangeType;
	}

	public DownloadFormat getDownloadFormat() {
		return downloadFormat;
	}

	public void setDownloadFormat(DownloadFormat downloadFormat) {
		this.downloadFormat = downloadFormat;
	}

	public Selector getSelector() {
		return selector;
	}

	public void setSelector(Selector selector) {
		this.selector = selector;
	}
}
