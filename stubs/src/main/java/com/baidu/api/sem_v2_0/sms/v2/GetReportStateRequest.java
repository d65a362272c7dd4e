/* Stand-in for the Baidu SEM SDK (com.baidu.api.sem_v2_0.sms.v2): an Axis report SDK request or response type, written for this project's calls. */
package com.baidu.api.sem_v2_0.sms.v2;

public class GetReportStateRequest {
	private String reportId;
	public String getReportId() { return reportId; }
	public void setReportId(String reportId) { this.reportId = reportId; }
}
