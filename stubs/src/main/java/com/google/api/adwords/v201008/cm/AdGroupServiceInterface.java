/*
 * Stand-in for the Google AdWords API v201008 client library (not on any registry): the AdGroupService calls the code makes.
 * Written for this project from how its code calls the library.
 */
package com.google.api.adwords.v201008.cm;

public interface AdGroupServiceInterface {
	AdGroupPage get(AdGroupSelector selector) throws ApiException;

	AdGroupReturnValue mutate(AdGroupOperation[] operations) throws ApiException;
}
