/*
 * Stand-in for the Google AdWords API v201008 client library (not on any registry): the fault a service call ends with.
 * Written for this project from how its code calls the library.
 */
package com.google.api.adwords.v201008.cm;

@SuppressWarnings("serial")
public class ApiException extends Exception {
	private final String message1;

	public ApiException(String message1) {
		super(message1);
		this.message1 = message1;
	}

	/** The error text, e.g. "EntityNotFound.INVALID_ID @ operations[0].operand.id (12)". */
	public String getMessage1() {
		return message1;
	}
}
