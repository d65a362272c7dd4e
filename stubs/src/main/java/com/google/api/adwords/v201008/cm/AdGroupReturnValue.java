/*
 * Stand-in for the Google AdWords API v201008 client library (not on any registry): the AdGroupReturnValue type.
 * Written for this project from how its code calls the library.
 */
package com.google.api.adwords.v201008.cm;

public class AdGroupReturnValue {
	private AdGroup[] value;

	public AdGroup[] getValue() {
		return value;
	}

	public void setValue(AdGroup[] value) {
		this.value = value;
	}
}
