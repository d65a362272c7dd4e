/*
 * Stand-in for the Google AdWords API v201008 client library (not on any registry): the TargetingIdeaService call the code makes.
 * Written for this project from how its code calls the library.
 */
package com.google.api.adwords.v201008.o;

import com.google.api.adwords.v201008.cm.ApiException;

public interface TargetingIdeaServiceInterface {
	TargetingIdeaPage get(TargetingIdeaSelector selector) throws ApiException;
}
