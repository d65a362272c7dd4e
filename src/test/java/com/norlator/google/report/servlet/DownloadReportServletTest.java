/*
 * Adds one keyword under a new plan and unit, then points Config's root path at a JUnit temporary
 * folder. It asks DownloadReportServlet for a two-day keyword report and reads back the CSV file.
 * The response message is the file's path relative to the root path, so the two are concatenated
 * to open it. The old root path and default time zone are put back in finally, so later tests see
 * the global settings unchanged.
 */
package com.norlator.google.report.servlet;

import static com.norlator.google.GoogleCall.call;
import static com.norlator.google.GoogleCall.popedom;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norlator.common.Config;
import com.norlator.common.GoogleConfig;
import com.norlator.common.Response;
import com.norlator.data.Keyword;
import com.norlator.google.GoogleCall;
import com.norlator.google.keyword.AddAdGroupCriteria;
import com.norlator.google.report.GetReportFields;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.TimeZone;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DownloadReportServletTest {

	@Rule
	public TemporaryFolder root = new TemporaryFolder();

	@Test
	public void downloadReportWritesTheKeywordReportAsCsv() throws Exception {
		GoogleConfig gc = GoogleCall.account();
		Keyword k = new Keyword();
		// planAndUnit returns an array whose index 1 is the unit id.
		k.setUnitId(GoogleCall.planAndUnit(gc, "报表")[1]);
		k.setKeyword("报表词");
		k.setPrice(1.5f);
		String id = new AddAdGroupCriteria(gc).add(k);
		String oldRoot = Config.getRoot_path();
		TimeZone zone = TimeZone.getDefault();
		Config.setRoot_path(root.getRoot().getPath() + "/");
		try {
			Response r = call(new DownloadReportServlet(), "popedom", popedom(gc), "startDate", "2026-03-01", "endDate", "2026-03-02",
					"reportType", "KEYWORDS_PERFORMANCE_REPORT");
			// The file lands under /report/google/<date>/KEYWORDS/ with a numeric file name.
			assertTrue(r.getMessage(), r.getMessage().matches("/report/google/\\d{4}-\\d\\d-\\d\\d/KEYWORDS/\\d+\\.csv"));
			List<String> lines = Files.readAllLines(Paths.get(Config.getRoot_path() + r.getMessage()), StandardCharsets.UTF_8);
			// The header row is the GetReportFields list joined by commas, so column order follows
			// that list.
			assertEquals(String.join(",", new GetReportFields(gc).get("KEYWORDS_PERFORMANCE_REPORT")), lines.get(0));
			// One header plus one row per day: 2026-03-01 and 2026-03-02 give 3 lines.
			assertEquals(3, lines.size());
			// The keyword id, text, match type and price appear in that order, with the price 1.5
			// written as 1.50.
			assertTrue(lines.get(1), lines.get(1).contains(id + ",报表词,BROAD,1.50"));
			assertTrue(lines.get(2), lines.get(2).contains(",2026-03-02,"));
		} finally {
			Config.setRoot_path(oldRoot);
			TimeZone.setDefault(zone);
		}
	}
}
