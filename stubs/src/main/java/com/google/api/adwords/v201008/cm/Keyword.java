/*
 * Stand-in for the Google AdWords API v201008 client library (not on any registry): the Keyword type.
 * Written for this project from how its code calls the library.
 */
package com.google.api.adwords.v201008.cm;

public class Keyword extends Criterion {
	private String text;
	private KeywordMatchType matchType;

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public KeywordMatchType getMatchType() {
		return matchType;
	}

	public void setMatchType(KeywordMatchType matchType) {
		this.matchType = matchType;
	}
}
