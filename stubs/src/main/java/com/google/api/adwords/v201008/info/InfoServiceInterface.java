/*
 * Stand-in for the Google AdWords API v201008 client library (not on any registry): the InfoService call the code makes.
 * Written for this project from how its code calls the library.
 */
package com.google.api.adwords.v201008.info;

import com.google.api.adwords.v201008.cm.ApiException;

public interface InfoServiceInterface {
	ApiUsageInfo get(InfoSelector selector) throws ApiException;
}
