/*
 * Tests report download: DownloadReportServlet writes a tab-separated GBK file under the
 * configured root, one row per plan and day, and bad dates or report types give messages instead.
 * It also checks how ResHeaderUtil2 joins failure messages, which dates
 * GetProfessionalReportId.isDate accepts, and which performance columns DownLoad.work puts into
 * its setting map for each report type.
 */
package com.norlator.baidu.report;

import static com.norlator.baidu.ServletCall.call;
import static com.norlator.baidu.ServletCall.ok;
import static com.norlator.baidu.ServletCall.popedom;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.baidu.api.sem_v2_0.common.v2.Failure;
import com.baidu.api.sem_v2_0.common.v2.ResHeader;
import com.norlator.baidu.plan.servlet.AddPlanServlet;
import com.norlator.baidu.report.servlet.DownloadReportServlet;
import com.norlator.baidu.v2.core.ResHeaderUtil2;
import com.norlator.common.Config;
import com.norlator.common.Response;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ReportTest {

	/**
	 * Each test gets a new empty folder, which the first test sets as root path so the report file
	 * lands inside it.
	 */
	@Rule
	public TemporaryFolder root = new TemporaryFolder();

	@Test
	public void downloadReportWritesARowPerPlanAndDayWithTheColumnsOfItsType() throws Exception {
		// The root is set before the servlet runs, as the returned path must start with it
		// followed by /report/baidu/.
		Config.setRoot_path(root.getRoot().getPath());
		String p = popedom();
		String a = ok(new AddPlanServlet(), "popedom", p, "plan", "{\"planName\":\"A\"}");
		ok(new AddPlanServlet(), "popedom", p, "plan", "{\"planName\":\"B\"}");
		// Report type 10 over two days with two plans gives a header and 2 × 2 = 4 data rows, five
		// lines in all.
		String path = ok(new DownloadReportServlet(), "popedom", p, "reportType", "10", "startDate", "2011-03-05",
				"endDate", "2011-03-06");
		assertTrue(path.startsWith(root.getRoot().getPath() + "/report/baidu/"));
		List<String> lines = Files.readAllLines(new File(path).toPath(), Charset.forName("GBK"));
		assertEquals("日期\t推广计划ID\t推广计划\tcost\tcpc\tclick\timpression\tctr\tcpm", lines.get(0));
		assertEquals(5, lines.size());
		// A plan with no traffic has 0 in each of the six numeric columns.
		assertEquals("2011-03-05\t" + a + "\tA\t0\t0\t0\t0\t0\t0", lines.get(1));
		assertTrue(lines.get(4).startsWith("2011-03-06\t"));
	}

	@Test
	public void badDatesAndAFailingHeaderGiveTheirMessages() throws Exception {
		// Slashes in startDate fail the call with the startDate message.
		Response r = call(new DownloadReportServlet(), "popedom", popedom(), "reportType", "10", "startDate",
				"2011/03/05", "endDate", "2011-03-06");
		assertFalse(r.isSuccess());
		assertEquals("startDate error", r.getMessage());
		r = call(new DownloadReportServlet(), "popedom", popedom(), "reportType", "99", "startDate", "2011-03-05",
				"endDate", "2011-03-06");
		assertEquals("reportType无效: 99", r.getMessage());
		// A header with status 2 and two failures gives their messages joined by a semicolon and
		// space; with no failures the text is empty.
		ResHeader header = new ResHeader();
		header.setStatus(2);
		Failure f1 = new Failure(), f2 = new Failure();
		f1.setMessage("a");
		f2.setMessage("b");
		header.setFailures(new Failure[] { f1, f2 });
		assertEquals("a; b", ResHeaderUtil2.getErrorMsg(header));
		header.setFailures(null);
		assertEquals("", ResHeaderUtil2.getErrorMsg(header));
	}

	@Test
	public void isDateTakesYearMonthDayWithDashesOnly() {
		// Single-digit month and day pass; slashes or a trailing time do not.
		assertTrue(GetProfessionalReportId.isDate("2011-03-05"));
		assertTrue(GetProfessionalReportId.isDate("2011-3-5"));
		assertFalse(GetProfessionalReportId.isDate("2011/03/05"));
		assertFalse(GetProfessionalReportId.isDate("2011-03-05 12:00"));
	}

	/** The columns work puts in for each type (the bad date stops it before any request). */
	@Test
	public void workChoosesThePerformanceDataOfTheType() throws Exception {
		// work writes performanceData into the map it is given before it rejects the date, so the
		// map is read after the expected exception.
		Map<Integer, String[]> chosen = new HashMap<Integer, String[]>();
		for (int type : new int[] { 2, 3, 6, 9, 10, 11, 12, 14, 15 }) {
			Map<String, Object> setting = new HashMap<String, Object>();
			setting.put("reportType", type);
			setting.put("startDate", "x");
			try {
				DownLoad.work(setting, "unused");
			} catch (Exception e) {
				assertEquals("startDate error", e.getMessage());
			}
			chosen.put(type, (String[]) setting.get("performanceData"));
			// Only type 6 sets levelofDetails, to 12; each other type leaves it unset.
			assertEquals(type == 6 ? "12" : null, setting.get("levelofDetails"));
		}
		// Types 2, 10, 11 and 15 take these six columns, 3, 9, 12 and 14 add position, and 6 takes
		// only click and impression.
		String[] six = { "cost", "cpc", "click", "impression", "ctr", "cpm" };
		String[] seven = { "cost", "cpc", "click", "impression", "ctr", "cpm", "position" };
		for (int type : new int[] { 2, 10, 11, 15 }) {
			assertArrayEquals(six, chosen.get(type));
		}
		for (int type : new int[] { 3, 9, 12, 14 }) {
			assertArrayEquals(seven, chosen.get(type));
		}
		assertArrayEquals(new String[] { "click", "impression" }, chosen.get(6));
	}
}
