/*
 * Stand-in for the Google AdWords API v201008 client library (not on any registry): the CustomerSyncService call the code makes.
 * Written for this project from how its code calls the library.
 */
package com.google.api.adwords.v201008.ch;

import com.google.api.adwords.v201008.cm.ApiException;

public interface CustomerSyncServiceInterface {
	CustomerChangeData get(CustomerSyncSelector selector) throws ApiException;
}
