/*
 * Checks report helpers against the account. GetReportFields lists the queryable field names for a
 * report type and leaves out, per type, fields that cannot be queried together.
 * GetAllReportDefinitions prints definitions to standard output, so the test captures System.out
 * to inspect them.
 */
package com.norlator.google.report;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norlator.common.GoogleConfig;
import com.norlator.google.GoogleCall;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class ReportTest {

	private final GoogleConfig gc = GoogleCall.account();

	@Test
	public void getReportFieldsSkipsFieldsThatCannotBeQueriedTogether() throws Exception {
		List<String> keywords = Arrays.asList(new GetReportFields(gc).get("KEYWORDS_PERFORMANCE_REPORT"));
		assertTrue(keywords.contains("KeywordText"));
		assertTrue(keywords.contains("Date"));
		// Skipped fields must be left out of the list, not left as null slots.
		assertFalse(keywords.contains(null));
		for (String skipped : new String[] { "ClickType", "HourOfDay", "ConversionCategoryName", "ConversionTypeName" }) {
			assertFalse(skipped, keywords.contains(skipped));
		}
		assertFalse(Arrays.asList(new GetReportFields(gc).get("AD_PERFORMANCE_REPORT")).contains("ClickType"));
		List<String> campaigns = Arrays.asList(new GetReportFields(gc).get("CAMPAIGN_PERFORMANCE_REPORT"));
		// The exclusions depend on the report type: ClickType is kept for campaigns but HourOfDay
		// is not.
		assertTrue(campaigns.contains("ClickType"));
		assertFalse(campaigns.contains("HourOfDay"));
	}

	@Test
	public void getAllReportDefinitionsListsTheCreatedDefinitions() throws Exception {
		Map<String, String> query = new HashMap<String, String>();
		query.put("reportType", "AD_PERFORMANCE_REPORT");
		query.put("startDate", "2026-01-01");
		query.put("endDate", "2026-01-31");
		String id = new CreateReport(gc).create(query);
		PrintStream stdout = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// UTF-8 on both the stream and toString keeps the Chinese name intact. The finally block
		// restores stdout for other tests.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		try {
			new GetAllReportDefinitions(gc).get();
		} finally {
			System.setOut(stdout);
		}
		// Each definition prints as name,type,date range type,id=<id>, where the id is the one
		// CreateReport returned.
		assertTrue(out.toString("UTF-8").contains("报告,AD_PERFORMANCE_REPORT,CUSTOM_DATE,id=" + id));
	}
}
