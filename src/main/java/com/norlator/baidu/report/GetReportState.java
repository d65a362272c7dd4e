/*
 * Checks through the report SOAP service whether a report has finished generating. It returns true
 * only when the response header shows status 0 with no error message and the generation state
 * equals 3. An error message or any other failure is rethrown as an exception that carries only
 * the message, while a non-zero status returns false. DownLoad calls this repeatedly while it
 * polls.
 */
package com.norlator.baidu.report;

import com.baidu.api.sem_v2_0.common.v2.ResHeader;
import com.baidu.api.sem_v2_0.sms.v2.GetReportStateRequest;
import com.baidu.api.sem_v2_0.sms.v2.GetReportStateResponse;
import com.baidu.api.sem_v2_0.sms.v2.ReportService_PortType;
import com.baidu.api.sem_v2_0.sms.v2.ReportService_ServiceLocator;
import com.norlator.baidu.v2.SoapHeader;
import com.norlator.baidu.v2.core.ResHeaderUtil2;
import com.norlator.common.BaiduConfig;

import java.net.URL;

import org.apache.axis.client.Stub;

/**
 * 判断报告是否生成好
 * 
 */
public class GetReportState {
	private BaiduConfig config;

	public GetReportState(BaiduConfig config) {
		this.config = config;
	}

	public boolean get(String reportId) throws Exception {
		try {
			URL addr = new URL("https://api.baidu.com/sem/sms/v2/ReportService");

			ReportService_ServiceLocator locator = new ReportService_ServiceLocator();

			ReportService_PortType service = locator.getReportService(addr);

			Stub stub = (Stub) service;

			new SoapHeader(config.getUsername(),
					config.getPassword(), config.getToken());
			// As in the other report calls, the header comes from the static
			// SoapHeader.getHeader() after the constructor receives the credentials.
			stub.setHeader(SoapHeader.getHeader());

			GetReportStateRequest parameters = new GetReportStateRequest();

			parameters.setReportId(reportId);
			GetReportStateResponse response = service.getReportState(parameters);
			
			ResHeader resHeader = SoapHeader.getResponseHeader(stub);
			String msg = ResHeaderUtil2.getErrorMsg(resHeader);
			if (msg != null && !msg.equals("")) {
				throw new Exception(msg);
			}
			
			// A non-zero status without a message counts as not ready, so DownLoad keeps polling
			// instead of stopping.
			if(resHeader.getStatus() != 0){
				return false;
			}
			
			// 只有状态3视为报告已生成
			int isGenerated = response.getIsGenerated();
			if(isGenerated != 3)
				return false;

			return true;
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception(e.getMessage());
		}
	}

	/**
	 * Prints the generation state for a fixed sample report id.
	 */
	public static void main(String[] args) throws Exception {
		String username = "demo_account";
		String password = "YOUR_PASSWORD";

		BaiduConfig config = new BaiduConfig(username, password);

		boolean b_status = new GetReportState(config).get("3223035aa92d830b0bc855bf4780dd65-1");
		System.out.println(b_status);
	}
}
