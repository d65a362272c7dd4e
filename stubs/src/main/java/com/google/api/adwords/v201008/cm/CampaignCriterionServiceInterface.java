/*
 * Stand-in for the Google AdWords API v201008 client library (not on any registry): the CampaignCriterionService calls the code makes.
 * Written for this project from how its code calls the library.
 */
package com.google.api.adwords.v201008.cm;

public interface CampaignCriterionServiceInterface {
	CampaignCriterionPage get(CampaignCriterionSelector selector) throws ApiException;

	CampaignCriterionReturnValue mutate(CampaignCriterionOperation[] operations) throws ApiException;
}
