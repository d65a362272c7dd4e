/*
 * Looks up the download URL of a generated report through the report SOAP service, sending the
 * account's SOAP header on an Axis stub. A header error message, a non-zero status or any
 * exception along the way all end in an empty string rather than an exception. Callers therefore
 * test for an empty string to detect failure.
 */
package com.norlator.baidu.report;

import com.baidu.api.sem_v2_0.common.v2.ResHeader;
import com.baidu.api.sem_v2_0.sms.v2.GetReportFileUrlRequest;
import com.baidu.api.sem_v2_0.sms.v2.GetReportFileUrlResponse;
import com.baidu.api.sem_v2_0.sms.v2.ReportService_PortType;
import com.baidu.api.sem_v2_0.sms.v2.ReportService_ServiceLocator;
import com.norlator.baidu.v2.SoapHeader;
import com.norlator.baidu.v2.core.ResHeaderUtil2;
import com.norlator.common.BaiduConfig;

import java.net.URL;

import org.apache.axis.client.Stub;

/**
 * 得到下载文件url，失败时返回空串
 * 
 */
public class GetReportFileUrl {
	private BaiduConfig config;

	public GetReportFileUrl(BaiduConfig config) {
		this.config = config;
	}

	public String get(String reportId) throws Exception {
		try {
			URL addr = new URL("https://api.baidu.com/sem/sms/v2/ReportService");

			ReportService_ServiceLocator locator = new ReportService_ServiceLocator();

			ReportService_PortType service = locator.getReportService(addr);

			Stub stub = (Stub) service;

			new SoapHeader(config.getUsername(),
					config.getPassword(), config.getToken());
			// The header comes from the static SoapHeader.getHeader(), called after the
			// credentials are passed to the SoapHeader constructor.
			stub.setHeader(SoapHeader.getHeader());

			GetReportFileUrlRequest parameters = new GetReportFileUrlRequest();

			parameters.setReportId(reportId);
			GetReportFileUrlResponse response = service.getReportFileUrl(parameters);
			
			ResHeader resHeader = SoapHeader.getResponseHeader(stub);
			String msg = ResHeaderUtil2.getErrorMsg(resHeader);
			if (msg != null && !msg.equals("")) {
				// This throw is caught below and turned into an empty result, so the message
				// appears only in the printed stack trace.
				throw new Exception(msg);
			}
			
			if(resHeader.getStatus()!=0){
				return "";
			}

			return response.getReportFilePath();
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * Prints the file URL for a fixed sample report id.
	 */
	public static void main(String[] args) throws Exception {
		String username = "demo_account";
		String password = "YOUR_PASSWORD";

		BaiduConfig config = new BaiduConfig(username, password);

		String url = new GetReportFileUrl(config).get("3223035aa92d830b0bc855bf4780dd65-1");
		System.out.println(url);
	}
}
