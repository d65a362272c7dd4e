/*
 * Stand-in for the Google AdWords API v201008 client library (not on any registry): the ServicedAccountService call that lists the accounts under a manager login.
 * Written for this project from how its code calls the library.
 */
package com.google.api.adwords.v201008.mcm;

import com.google.api.adwords.v201008.cm.ApiException;

public interface ServicedAccountServiceInterface {
	ServicedAccountGraph get(ServicedAccountSelector selector) throws ApiException;
}
