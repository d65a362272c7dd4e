/*
 * Stand-in for the Google AdWords API v201008 client library (not on any registry): the LongAttribute type.
 * Written for this project from how its code calls the library.
 */
package com.google.api.adwords.v201008.o;

public class LongAttribute extends Attribute {
	private Long value;

	public LongAttribute() {
	}

	public LongAttribute(Long value) {
		this.value = value;
	}

	public Long getValue() {
		return value;
	}

	public void setValue(Long value) {
		this.value = value;
	}
}
