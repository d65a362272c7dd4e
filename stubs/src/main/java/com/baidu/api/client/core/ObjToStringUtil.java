/* Stand-in for the Baidu SEM SDK (com.baidu.api.client.core): shows a request or response object as text (JSON). */
package com.baidu.api.client.core;

import com.google.gson.GsonBuilder;

public class ObjToStringUtil {

	public static String objToString(Object obj) {
		return new GsonBuilder().setPrettyPrinting().create().toJson(obj);
	}
}
