/* Stand-in for the Baidu SEM SDK (com.baidu.api.sem_v2_0.sms.v2): an Axis report SDK request or response type, written for this project's calls. */
package com.baidu.api.sem_v2_0.sms.v2;

public class GetReportFileUrlResponse {
	private String reportFilePath;
	public String getReportFilePath() { return reportFilePath; }
	public void setReportFilePath(String reportFilePath) { this.reportFilePath = reportFilePath; }
}
