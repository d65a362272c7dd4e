/*
 * Stand-in for the Google AdWords API v201008 client library (not on any registry): the names of
 * the services AdWordsUser.getService hands out. Written for this project from how its code calls
 * the library.
 */
package com.google.api.adwords.lib;

public class AdWordsService {

	public static class V201008 {
		public static final String CAMPAIGN_SERVICE = "CampaignService";
		public static final String CAMPAIGN_CRITERION_SERVICE = "CampaignCriterionService";
		public static final String ADGROUP_SERVICE = "AdGroupService";
		public static final String ADGROUP_AD_SERVICE = "AdGroupAdService";
		public static final String ADGROUP_CRITERION_SERVICE = "AdGroupCriterionService";
		public static final String CUSTOMER_SYNC_SERVICE = "CustomerSyncService";
		public static final String INFO_SERVICE = "InfoService";
		public static final String REPORT_DEFINITION_SERVICE = "ReportDefinitionService";
		public static final String TARGETING_IDEA_SERVICE = "TargetingIdeaService";
		public static final String SERVICED_ACCOUNT_SERVICE = "ServicedAccountService";
	}
}
