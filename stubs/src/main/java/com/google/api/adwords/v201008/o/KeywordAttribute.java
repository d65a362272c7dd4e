/*
 * Stand-in for the Google AdWords API v201008 client library (not on any registry): the KeywordAttribute type.
 * Written for this project from how its code calls the library.
 */
package com.google.api.adwords.v201008.o;

import com.google.api.adwords.v201008.cm.Keyword;

public class KeywordAttribute extends Attribute {
	private Keyword value;

	public KeywordAttribute() {
	}

	public KeywordAttribute(Keyword value) {
		this.value = value;
	}

	public Keyword getValue() {
		return value;
	}

	public void setValue(Keyword value) {
		this.value = value;
	}
}
