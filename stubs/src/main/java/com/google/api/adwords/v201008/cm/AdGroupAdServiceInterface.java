/*
 * Stand-in for the Google AdWords API v201008 client library (not on any registry): the AdGroupAdService calls the code makes.
 * Written for this project from how its code calls the library.
 */
package com.google.api.adwords.v201008.cm;

public interface AdGroupAdServiceInterface {
	AdGroupAdPage get(AdGroupAdSelector selector) throws ApiException;

	AdGroupAdReturnValue mutate(AdGroupAdOperation[] operations) throws ApiException;
}
