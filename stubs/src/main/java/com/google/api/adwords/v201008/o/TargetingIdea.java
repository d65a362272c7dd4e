/*
 * Stand-in for the Google AdWords API v201008 client library (not on any registry): the TargetingIdea type.
 * Written for this project from how its code calls the library.
 */
package com.google.api.adwords.v201008.o;

public class TargetingIdea {
	private Type_AttributeMapEntry[] data;

	public Type_AttributeMapEntry[] getData() {
		return data;
	}

	public void setData(Type_AttributeMapEntry[] data) {
		this.data = data;
	}
}
