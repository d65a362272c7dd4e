package com.norlator.ga.report.servlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.google.analytics.stub.GaStandIn;
import com.norlator.common.Config;
import com.norlator.common.JSONSimpler;
import com.norlator.common.Response;
import com.norlator.ga.report.GaTestSupport;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class DownloadReportServletTest {

	private static GaStandIn standIn;

	@BeforeClass
	public static void start() throws Exception {
		standIn = GaTestSupport.startStandIn(GaTestSupport.visitsCsv());
	}

	@AfterClass
	public static void stop() {
		standIn.stop();
	}

	/**
	 * Builds a complete, valid parameter set, so a test can break one parameter by removing or
	 * overwriting it.
	 */
	private static Map<String,String> params(String username, String dimensions, String metrics) {
		Map<String,String> p = new HashMap<String,String>();
		p.put("username", username);
		p.put("password", "secret");
		p.put("profileId", "1001");
		p.put("startDate", "2011-04-01");
		p.put("endDate", "2011-04-02");
		p.put("dimensions", dimensions);
		p.put("metrics", metrics);
		return p;
	}

	private static Response call(Map<String,String> params) throws Exception {
		HttpServletRequest req = mock(HttpServletRequest.class);
		// Any name missing from the map returns null, which is how an absent request parameter is
		// simulated.
		when(req.getParameter(anyString())).thenAnswer(i -> params.get(i.getArgument(0)));
		HttpServletResponse resp = mock(HttpServletResponse.class);
		StringWriter out = new StringWriter();
		// The writer flushes automatically, so the StringWriter holds the full body once doPost
		// returns.
		when(resp.getWriter()).thenReturn(new PrintWriter(out, true));
		new DownloadReportServlet().doPost(req, resp);
		return JSONSimpler.fromJson(out.toString(), Response.class);
	}

	@SuppressWarnings("unchecked")
	private static List<Map<String,String>> rows(Response r) {
		assertTrue(r.getMessage(), r.isSuccess());
		return JSONSimpler.fromJson(r.getMessage(), List.class);
	}

	@Test
	public void reportGroupsTheDateRangeByDimensionsWithSummedMetrics() throws Exception {
		Response r = call(params("report@mail.example", "ga:source,ga:medium", "ga:visits,ga:pageviews"));

		Set<String> got = new HashSet<String>();
		for (Map<String,String> row : rows(r)) {
			// Each row is flattened to "source/medium=visits/pageviews", so the set comparison
			// ignores row order.
			got.add(row.get("ga:source") + "/" + row.get("ga:medium") + "=" + row.get("ga:visits") + "/" + row.get("ga:pageviews"));
		}
		Set<String> expected = new HashSet<String>();
		// The two dates are summed, so each pair appears once with totals, for example
		// google/organic with 31 visits and 80 pageviews.
		expected.add("google/organic=31/80");
		expected.add("google/cpc=38/79");
		expected.add("baidu/organic=17/37");
		expected.add("(direct)/(none)=9/27");
		assertEquals(expected, got);
	}

	@Test
	public void reportPagesPastTenThousandRows() throws Exception {
		// Each of the 25000 rows has its own keyword, so any page that is repeated or skipped
		// would change the counts below.
		StringBuilder csv = new StringBuilder("date,keyword,visits\n");
		for (int i = 0; i < 25000; i++) csv.append("20110401,kw").append(i).append(",1\n");
		String host = Config.getGa_host();
		GaStandIn big = GaTestSupport.startStandIn(csv.toString());
		try {
			List<Map<String,String>> rows = rows(call(params("paging@mail.example", "ga:keyword", "ga:visits")));
			Set<String> keywords = new HashSet<String>();
			for (Map<String,String> row : rows) keywords.add(row.get("ga:keyword"));
			assertEquals(25000, rows.size());
			// Getting 25000 distinct keywords shows every page was fetched once, beyond the first
			// ten thousand rows.
			assertEquals(25000, keywords.size());
		} finally {
			big.stop();
			Config.setGa_host(host);
		}
	}

	@Test
	public void missingParameterAndRefusedSignInGiveErrors() throws Exception {
		Map<String,String> p = params("missing@mail.example", "ga:source", "ga:visits");
		// With profileId gone, the servlet answers with its own "cannot be empty" message instead
		// of calling the feed.
		p.remove("profileId");
		Response r = call(p);
		assertFalse(r.isSuccess());
		assertEquals("profileId不能为空", r.getMessage());

		p = params("refused@mail.example", "ga:source", "ga:visits");
		p.put("password", "");
		r = call(p);
		assertFalse(r.isSuccess());
		assertEquals("Invalid credentials", r.getMessage());
	}
}
