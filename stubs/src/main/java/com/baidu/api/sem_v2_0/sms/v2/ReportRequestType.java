/* Stand-in for the Baidu SEM SDK (com.baidu.api.sem_v2_0.sms.v2): an Axis report SDK request or response type, written for this project's calls. */
package com.baidu.api.sem_v2_0.sms.v2;

import java.util.Calendar;

public class ReportRequestType {
	private int reportType;
	private Integer levelOfDetails;
	private Calendar startDate;
	private Calendar endDate;
	private String[] performanceData;
	public int getReportType() { return reportType; }
	public void setReportType(int reportType) { this.reportType = reportType; }
	public Integer getLevelOfDetails() { return levelOfDetails; }
	public void setLevelOfDetails(Integer levelOfDetails) { this.levelOfDetails = levelOfDetails; }
	public Calendar getStartDate() { return startDate; }
	public void setStartDate(Calendar startDate) { this.startDate = startDate; }
	public Calendar getEndDate() { return endDate; }
	public void setEndDate(Calendar endDate) { this.endDate = endDate; }
	public String[] getPerformanceData() { return performanceData; }
	public void setPerformanceData(String[] performanceData) { this.performanceData = performanceData; }
}
