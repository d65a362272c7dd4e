/*
 * Stand-in for the Google AdWords API v201008 client library (not on any registry): the Type_AttributeMapEntry type.
 * Written for this project from how its code calls the library.
 */
package com.google.api.adwords.v201008.o;

public class Type_AttributeMapEntry {
	private AttributeType key;
	private Attribute value;

	public Type_AttributeMapEntry() {
	}

	public Type_AttributeMapEntry(AttributeType key, Attribute value) {
		this.key = key;
		this.value = value;
	}

	public AttributeType getKey() {
		return key;
	}

	public void setKey(AttributeType key) {
		this.key = key;
	}

	public Attribute getValue() {
		return value;
	}

	public void setValue(Attribute value) {
		this.value = value;
	}
}
