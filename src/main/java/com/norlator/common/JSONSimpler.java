package com.norlator.common;

import com.google.gson.Gson;

/**
 * JSON in and out of the servlets, on Gson.
 */
public class JSONSimpler {

	private static final Gson gson = new Gson();

	public static String toJson(Object obj) {
		return gson.toJson(obj);
	}

	public static <T> T fromJson(String json, Class<T> clazz) {
		return gson.fromJson(json, clazz);
	}
}
