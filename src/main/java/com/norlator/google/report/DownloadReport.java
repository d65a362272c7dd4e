/*
 * Downloads one AdWords report definition into a file under Config's root path, building a new
 * AdWordsUser on each call.
 */
package com.norlator.google.report;

import com.google.api.adwords.lib.AdWordsUser;
import com.google.api.adwords.lib.utils.ReportUtils;
import com.google.api.adwords.v201008.cm.ApiException;
import com.norlator.common.Config;
import com.norlator.common.GoogleConfig;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * 下载报告：按报告定义ID把报告写到 Config.getRoot_path() + fileName
 */
public class DownloadReport {
	GoogleConfig config;

	public DownloadReport(GoogleConfig config) {
		this.config = config;
	}

	/**
	 * Downloads the report of the definition reportId into Config.getRoot_path() + fileName, whose
	 * folder must exist, and returns fileName.
	 */
	public String download(String reportId, String fileName) throws Exception {
		try {
			AdWordsUser user = new AdWordsUser(config.getProperties());
			// The path is root path plus fileName with no separator added, so "reports/" and
			// "r.csv" give "reports/r.csv".
			OutputStream out = new FileOutputStream(Config.getRoot_path() + fileName);
			try {
				// A reportId that is not a number throws NumberFormatException, which the generic
				// catch rethrows with its message; the finally block still closes the file.
				ReportUtils.downloadReport(user, Long.parseLong(reportId), out);
			} finally {
				out.close();
			}
		} catch (ApiException e) {
			throw new Exception(e.getMessage1());
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception(e.getMessage());
		}
		return fileName;
	}
}
