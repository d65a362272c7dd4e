/*
 * Asks the report SOAP service to start building a report and returns the id the service assigns.
 * get builds a ReportRequestType from the query map: the type, the date range, the performance
 * columns and, for type 6, the detail level. It calls the service through an Axis stub that
 * carries the account's SOAP header, then checks the response header. An error message causes an
 * exception, and a non-zero status returns an empty string. isDate checks the format of the query
 * dates.
 */
package com.norlator.baidu.report;

import com.baidu.api.sem_v2_0.common.v2.ResHeader;
import com.baidu.api.sem_v2_0.sms.v2.GetProfessionalReportIdRequest;
import com.baidu.api.sem_v2_0.sms.v2.GetProfessionalReportIdResponse;
import com.baidu.api.sem_v2_0.sms.v2.ReportRequestType;
import com.baidu.api.sem_v2_0.sms.v2.ReportService_PortType;
import com.baidu.api.sem_v2_0.sms.v2.ReportService_ServiceLocator;
import com.norlator.baidu.v2.SoapHeader;
import com.norlator.baidu.v2.core.ResHeaderUtil2;
import com.norlator.common.BaiduConfig;

import java.net.URL;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.apache.axis.client.Stub;

/**
 * 通知服务器生成报告
 * 
 */
public class GetProfessionalReportId {
	private BaiduConfig config;

	public GetProfessionalReportId(BaiduConfig config) {
		this.config = config;
	}

	public String get(Map<String, Object> query) throws Exception {
		try {
			URL addr = new URL("https://api.baidu.com/sem/sms/v2/ReportService");

			ReportService_ServiceLocator locator = new ReportService_ServiceLocator();
			ReportService_PortType service = locator.getReportService(addr);

			Stub stub = (Stub) service;

			// The new SoapHeader instance is not kept; the header put on the stub comes from the
			// static SoapHeader.getHeader(), which is called afterwards.
			new SoapHeader(config.getUsername(),
					config.getPassword(), config.getToken());
			stub.setHeader(SoapHeader.getHeader());

			ReportRequestType request = new ReportRequestType();
			int i_reportType = (Integer) query.get("reportType");
			request.setReportType(i_reportType);
			if (i_reportType == 6) {// 类型6需要levelofDetails
				// levelofDetails must be stored as a String, as DownLoad does with "12"; a value
				// of any other type fails the cast.
				request.setLevelOfDetails(Integer.parseInt((String) query
						.get("levelofDetails")));
			}

			Calendar startDate = Calendar.getInstance();
			String s_startdate = (String) query.get("startDate");
			if (!isDate(s_startdate)) {
				throw new Exception("startDate error");
			}
			String[] array = s_startdate.split("\\-");
			// Calendar months count from 0, so "2010-10-31" becomes set(2010, 9, 31). The hour and
			// minute keep the current time's values, because only the date fields are set.
			startDate.set(Integer.parseInt(array[0]),
					Integer.parseInt(array[1]) - 1, Integer.parseInt(array[2]));
			request.setStartDate(startDate);

			Calendar endDate = Calendar.getInstance();
			String s_enddate = (String) query.get("endDate");
			if (!isDate(s_enddate)) {
				throw new Exception("endDate error");
			}
			array = s_enddate.split("\\-");
			endDate.set(Integer.parseInt(array[0]),
					Integer.parseInt(array[1]) - 1, Integer.parseInt(array[2]));
			request.setEndDate(endDate);

			request.setPerformanceData((String[]) query.get("performanceData"));

			GetProfessionalReportIdResponse response = service .getProfessionalReportId(new GetProfessionalReportIdRequest(request));
			
			ResHeader resHeader = SoapHeader.getResponseHeader(stub);
			String msg = ResHeaderUtil2.getErrorMsg(resHeader);
			if (msg != null && !msg.equals("")) {
				throw new Exception(msg);
			}
			
			// A non-zero status without an error message is reported as an empty id, which
			// DownLoad treats as a failure.
			if(resHeader.getStatus()!=0){
				return "";
			}
			
			return response.getReportId();// 返回成功的reportId
		} catch (Exception e) {
			e.printStackTrace();
			// Only the message survives the rethrow; the stack trace is printed first.
			throw new Exception(e.getMessage());
		}
	}

	public static boolean isDate(String date) {
		// Every match of a four-digit year, then a one- or two-digit month and day joined by
		// hyphens, is removed. The date counts as valid only if nothing remains, so "2010-10-31"
		// passes and "2010/10/31" fails.
		date = date.replaceAll("\\d{4}\\-\\d{1,2}\\-\\d{1,2}", "");
		if (date.length() == 0)
			return true;

		return false;
	}

	/**
	 * Requests a sample type 3 report for one day, passing the performance columns directly
	 * because no DownLoad step fills them in.
	 */
	public static void main(String[] args) throws Exception {
		String username = "demo_account";
		String password = "YOUR_PASSWORD";

		BaiduConfig config = new BaiduConfig(username, password);

		Map<String, Object> query = new HashMap<String, Object>();
		query.put("reportType", 3);
		query.put("startDate", "2010-10-31");
		query.put("endDate", "2010-10-31");
		query.put("performanceData", new String[] { "cost", "cpc", "click",
				"impression", "ctr", "cpm" });

		new GetProfessionalReportId(config).get(query);
	}
}
