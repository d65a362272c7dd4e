/*
 * Stand-in for the Google AdWords API v201008 client library (not on any registry): the report
 * download call. It writes the report of a stored definition of the user's account as CSV (see
 * standin.ReportDefinitionServiceStandIn) instead of fetching it from Google.
 */
package com.google.api.adwords.lib.utils;

import com.google.api.adwords.lib.AdWordsUser;
import com.google.api.adwords.lib.AuthToken;
import com.google.api.adwords.lib.standin.AccountStore;
import com.google.api.adwords.lib.standin.ReportDefinitionServiceStandIn;

import java.io.OutputStream;

public class ReportUtils {
	public static void downloadReport(AdWordsUser user, long reportDefinitionId, OutputStream out) throws Exception {
		new AuthToken(user.getEmail(), user.getPassword()).getAuthToken();
		ReportDefinitionServiceStandIn.download(AccountStore.of(user.getAccountLogin()), reportDefinitionId, out);
	}
}
