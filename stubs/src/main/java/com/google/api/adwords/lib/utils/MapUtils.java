/*
 * Stand-in for the Google AdWords API v201008 client library (not on any registry): turns the
 * attribute entries of a targeting idea into a map. Written for this project from how its code
 * calls the library.
 */
package com.google.api.adwords.lib.utils;

import com.google.api.adwords.v201008.o.Attribute;
import com.google.api.adwords.v201008.o.AttributeType;
import com.google.api.adwords.v201008.o.Type_AttributeMapEntry;

import java.util.LinkedHashMap;
import java.util.Map;

public class MapUtils {
	public static Map<AttributeType, Attribute> toMap(Type_AttributeMapEntry[] entries) {
		Map<AttributeType, Attribute> map = new LinkedHashMap<AttributeType, Attribute>();
		if (entries != null) {
			for (Type_AttributeMapEntry e : entries) map.put(e.getKey(), e.getValue());
		}
		return map;
	}
}
