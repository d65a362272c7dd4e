package com.norlator.common;

/**
 * Settings shared by the servlets: the root path reports are written under (set by IniServlet)
 * and the host the Google Analytics client talks to.
 */
public class Config {

	private static String root_path;

	/**
	 * Google's host for ClientLogin and the Analytics data feed; the system property "ga.host"
	 * points it elsewhere.
	 */
	private static String ga_host = System.getProperty("ga.host", "https://www.google.com");

	public static String getRoot_path() {
		return root_path;
	}

	public static void setRoot_path(String root_path) {
		Config.root_path = root_path;
	}

	public static String getGa_host() {
		return ga_host;
	}

	public static void setGa_host(String ga_host) {
		Config.ga_host = ga_host;
	}
}
