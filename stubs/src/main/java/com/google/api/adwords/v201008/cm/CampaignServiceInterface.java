/*
 * Stand-in for the Google AdWords API v201008 client library (not on any registry): the CampaignService calls the code makes.
 * Written for this project from how its code calls the library.
 */
package com.google.api.adwords.v201008.cm;

public interface CampaignServiceInterface {
	CampaignPage get(CampaignSelector selector) throws ApiException;

	CampaignReturnValue mutate(CampaignOperation[] operations) throws ApiException;
}
