/*
 * Stand-in for the Google AdWords API v201008 client library (not on any registry): the IdeaType values.
 * Written for this project from how its code calls the library.
 */
package com.google.api.adwords.v201008.o;

public enum IdeaType {
	KEYWORD;

	public String getValue() {
		return name();
	}

	public static IdeaType fromValue(String value) {
		return valueOf(value);
	}
}
