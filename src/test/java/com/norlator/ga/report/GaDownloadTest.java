package com.norlator.ga.report;

import static org.junit.Assert.assertEquals;

import com.google.analytics.stub.GaStandIn;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class GaDownloadTest {

	private static GaStandIn standIn;

	@BeforeClass
	public static void start() throws Exception {
		standIn = GaTestSupport.startStandIn(GaTestSupport.visitsCsv());
	}

	@AfterClass
	public static void stop() {
		standIn.stop();
	}

	@Test
	public void downloadAllMergesMetricBatchesOnTheDimensionKey() throws Exception {
		Map<String,String> account = new HashMap<String,String>();
		account.put("username", "download-all@mail.example");
		account.put("password", "secret");
		account.put("profileId", "2001");
		// 12 metrics: the feed takes at most ten a request, so two batches
		String metrics = "ga:visits,ga:newVisits,ga:pageviews,ga:bounces,ga:exits,ga:timeOnSite,ga:transactions,"
			+ "ga:transactionRevenue,ga:goal1Completions,ga:goal2Completions,ga:goal3Completions,ga:goalCompletionsAll";

		List<Map<String,String>> rows = GaDownload.downloadAll(account, "ga:source", metrics, "2011-04-01", "2011-04-03");

		// There are three distinct sources in the visits CSV, so there is one merged row each.
		assertEquals(3, rows.size());
		Map<String,Map<String,String>> bySource = new HashMap<String,Map<String,String>>();
		for (Map<String,String> row : rows) {
			// 13 columns means the 12 metrics and the one dimension. All of them are keyed without
			// the "ga:" prefix, so both metric batches landed in the same row.
			assertEquals(13, row.size());
			bySource.put(row.get("source"), row);
		}
		Map<String,String> google = bySource.get("google");
		assertEquals("80", google.get("visits"));
		// transactionRevenue and goalCompletionsAll come from the second batch of metrics, which
		// proves the merge rather than just the first request.
		assertEquals("539.75", google.get("transactionRevenue"));
		assertEquals("19", google.get("goalCompletionsAll"));
		assertEquals("2", bySource.get("baidu").get("transactions"));
	}
}
