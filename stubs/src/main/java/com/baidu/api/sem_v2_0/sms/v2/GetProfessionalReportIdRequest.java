/* Stand-in for the Baidu SEM SDK (com.baidu.api.sem_v2_0.sms.v2): an Axis report SDK request type, written for this project's calls. */
package com.baidu.api.sem_v2_0.sms.v2;

public class GetProfessionalReportIdRequest {
	private ReportRequestType reportRequestType;
	public GetProfessionalReportIdRequest() { }
	public GetProfessionalReportIdRequest(ReportRequestType reportRequestType) { this.reportRequestType = reportRequestType; }
	public ReportRequestType getReportRequestType() { return reportRequestType; }
	public void setReportRequestType(ReportRequestType reportRequestType) { this.reportRequestType = reportRequestType; }
}
