/*
 * Stand-in for the Google AdWords API v201008 client library (not on any registry): the KeywordMatchTypeSearchParameter type.
 * Written for this project from how its code calls the library.
 */
package com.google.api.adwords.v201008.o;

import com.google.api.adwords.v201008.cm.KeywordMatchType;

public class KeywordMatchTypeSearchParameter extends SearchParameter {
	private KeywordMatchType[] keywordMatchTypes;

	public KeywordMatchType[] getKeywordMatchTypes() {
		return keywordMatchTypes;
	}

	public void setKeywordMatchTypes(KeywordMatchType[] keywordMatchTypes) {
		this.keywordMatchTypes = keywordMatchTypes;
	}
}
