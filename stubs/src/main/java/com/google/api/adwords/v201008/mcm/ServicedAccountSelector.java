/*
 * Stand-in for the Google AdWords API v201008 client library (not on any registry): the ServicedAccountSelector type.
 * Written for this project from how its code calls the library.
 */
package com.google.api.adwords.v201008.mcm;

public class ServicedAccountSelector {
}
