package com.norlator.ga.report;

import com.google.analytics.stub.GaStandIn;
import com.norlator.common.Config;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Starts the GA stand-in on a free port and points Config's GA host at it.
 */
public class GaTestSupport {

	public static GaStandIn startStandIn(String csv) throws Exception {
		GaStandIn standIn = new GaStandIn(0, csv);
		Config.setGa_host("http://127.0.0.1:" + standIn.getPort());
		return standIn;
	}

	/** The stand-in's own CSV of visits in stubs/. */
	public static String visitsCsv() throws Exception {
		return new String(Files.readAllBytes(Paths.get("stubs/ga-visits.csv")), StandardCharsets.UTF_8);
	}
}
