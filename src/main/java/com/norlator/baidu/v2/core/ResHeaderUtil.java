package com.norlator.baidu.v2.core;

import com.baidu.api.sem.common.v2.Failure;
import com.baidu.api.sem.common.v2.ResHeader;

public class ResHeaderUtil {

	/** The header of the last call on service. */
	public static ResHeader getResHeader(Object service, boolean print) {
		return com.baidu.api.client.core.ResHeaderUtil.getResHeader(service, print);
	}

	/** "" for status 0, else the failures' messages joined by "; " ("status N" when none). */
	public static String getErrorMsg(ResHeader header) {
		if (header.getStatus() == 0) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		for (Failure f : header.getFailures()) {
			sb.append(sb.length() > 0 ? "; " : "").append(f.getMessage());
		}
		return sb.length() > 0 ? sb.toString() : "status " + header.getStatus();
	}
}
