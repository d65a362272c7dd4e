/*
 * Downloads a report to a local file in four steps. It requests a report id with
 * GetProfessionalReportId, polls GetReportState until the report is ready, gets the file URL with
 * GetReportFileUrl, then copies that URL's content into the given file. A failure at any step ends
 * the run with an exception. The settings map supplies the credentials, report type and date
 * range, and is changed in place to add the performance columns to request.
 */
package com.norlator.baidu.report;

import com.norlator.common.BaiduConfig;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

/**
 * 下载报告，保存到指定文件
 * 
 */
public class DownLoad {
	public static void work(Map<String, Object> setting, String filename)
			throws Exception {

		BaiduConfig bc = new BaiduConfig((String) setting.get("username"),
				(String) setting.get("password"), (String) setting.get("token"));

		// The Integer type is turned into text for the comparisons below; for types not listed,
		// performanceData stays as the caller supplied it.
		String reporttype = (Integer) setting.get("reportType") + "";

		// 根据报告类型补齐data参数
		if (reporttype.equals("2")) {
			setting.put("performanceData", new String[] { "cost", "cpc",
					"click", "impression", "ctr", "cpm" });
		} else if (reporttype.equals("3")) {
			setting.put("performanceData", new String[] { "cost", "cpc",
					"click", "impression", "ctr", "cpm", "position" });
		} else if (reporttype.equals("6")) {
			setting.put("performanceData", new String[] { "click", "impression" });
			// Type 6 also needs a detail level, which GetProfessionalReportId reads back as a
			// String and parses.
			setting.put("levelofDetails", "12");
		} else if (reporttype.equals("9")) {
			setting.put("performanceData", new String[] { "cost", "cpc",
					"click", "impression", "ctr", "cpm", "position" });
		} else if (reporttype.equals("10")) {
			setting.put("performanceData", new String[] { "cost", "cpc",
					"click", "impression", "ctr", "cpm" });
		} else if (reporttype.equals("11")) {
			setting.put("performanceData", new String[] { "cost", "cpc",
					"click", "impression", "ctr", "cpm" });
		} else if (reporttype.equals("12")) {
			setting.put("performanceData", new String[] { "cost", "cpc",
					"click", "impression", "ctr", "cpm", "position" });
		} else if (reporttype.equals("14")) {
			setting.put("performanceData", new String[] { "cost", "cpc",
					"click", "impression", "ctr", "cpm", "position" });
		} else if (reporttype.equals("15")) {
			setting.put("performanceData", new String[] { "cost", "cpc",
					"click", "impression", "ctr", "cpm" });
		}

		// 获取reportId
		String reportId = "";

		try {
			reportId = new GetProfessionalReportId(bc).get(setting);
		} catch (Exception e) {
			// The rethrow keeps only the original exception's message.
			throw new Exception(e.getMessage());
		}

		if (reportId.equals("")) {
			throw new Exception("获取reportId失败");
		}

		// 判断报告是否生成
		int i_trynum = 10;
		boolean b_status = false;
		// The loop runs eleven times, with i_trynum going from 10 down to 0, and sleeps 5 seconds
		// before each check, so the wait lasts at most about 55 seconds. It stops early as soon as
		// the state check reports the report ready.
		while (i_trynum >= 0) {
			i_trynum--;
			System.out.println(i_trynum);
			Thread.sleep(5000);// 休眠5秒
			b_status = new GetReportState(bc).get(reportId);
			if (b_status) {
				break;
			}
		}

		if (!b_status) {
			throw new Exception("报告生成失败,已尝试" + i_trynum + "次");
		}

		// 获取报告路径
		String url = new GetReportFileUrl(bc).get(reportId);

		// GetReportFileUrl returns an empty string for its failures, so this one check covers
		// them.
		if (url.equals("")) {
			throw new Exception("报告url获取失败");
		}

		// 默认时区设为东八区
		TimeZone tz = TimeZone.getTimeZone("GMT+08:00");
		// This changes the default time zone of the whole JVM, not just of this call.
		TimeZone.setDefault(tz);
		new SimpleDateFormat("yyyy-MM-dd");
		
		File parentDir = new File(filename).getParentFile();
		// Creating any missing parent directories first keeps FileOutputStream from failing on a
		// path whose folders do not exist.
		if(parentDir != null && !parentDir.exists()){
			parentDir.mkdirs();
		}
		
		HttpURLConnection urlConn ;
			urlConn = (HttpURLConnection) new URL(url).openConnection();
			urlConn.setRequestMethod("GET");
			urlConn.connect();
			
			// The helper closes both the connection's input stream and the file stream once the
			// copy ends or fails.
			writeStreamToStream(urlConn.getInputStream(),new FileOutputStream(new File(filename)));
	}
	
	/**
	 * Copies one byte at a time through buffers until read returns -1. Closing the buffered output
	 * stream also flushes it, so bytes still in the buffer are written out.
	 */
	private static void writeStreamToStream(InputStream inputStream,
			OutputStream outputStream) throws IOException {
		BufferedInputStream bis = new BufferedInputStream(inputStream);
		BufferedOutputStream bos = new BufferedOutputStream(outputStream);

		try {
			int i = 0;
			while ((i = bis.read()) != -1) {
				bos.write(i);
			}
		} finally {
			if (bis != null) {
				bis.close();
			}
			if (bos != null) {
				bos.close();
			}
		}
	}
	
	/**
	 * Runs a sample download of a type 14 report for a single day into a fixed local file and
	 * prints any failure.
	 */
	public static void main(String[] args) throws Exception{
		Map<String, Object> query = new HashMap<String, Object>();
		query.put("reportType", Integer.parseInt("14"));
		query.put("startDate", "2011-03-05");
		query.put("endDate", "2011-03-05");
		query.put("username", "demo-user");
		query.put("password", "YOUR_PASSWORD");
		query.put("token", "");
		
		String filename = "d:/test.txt";
		try {
			work(query, filename);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
