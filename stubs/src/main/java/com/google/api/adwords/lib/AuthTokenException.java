/*
 * Stand-in for the Google AdWords API v201008 client library (not on any registry): a refused
 * sign-in. Written for this project from how its code calls the library.
 */
package com.google.api.adwords.lib;

@SuppressWarnings("serial")
public class AuthTokenException extends Exception {
	public AuthTokenException(String message) {
		super(message);
	}
}
