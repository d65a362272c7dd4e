/*
 * Stand-in for the Google AdWords API v201008 client library (not on any registry): the Attribute type.
 * Written for this project from how its code calls the library.
 */
package com.google.api.adwords.v201008.o;

public class Attribute {
}
