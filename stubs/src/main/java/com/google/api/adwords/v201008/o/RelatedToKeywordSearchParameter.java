/*
 * Stand-in for the Google AdWords API v201008 client library (not on any registry): the RelatedToKeywordSearchParameter type.
 * Written for this project from how its code calls the library.
 */
package com.google.api.adwords.v201008.o;

import com.google.api.adwords.v201008.cm.Keyword;

public class RelatedToKeywordSearchParameter extends SearchParameter {
	private Keyword[] keywords;

	public Keyword[] getKeywords() {
		return keywords;
	}

	public void setKeywords(Keyword[] keywords) {
		this.keywords = keywords;
	}
}
