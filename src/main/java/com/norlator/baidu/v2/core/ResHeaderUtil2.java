package com.norlator.baidu.v2.core;

import com.baidu.api.sem_v2_0.common.v2.Failure;
import com.baidu.api.sem_v2_0.common.v2.ResHeader;

/**
 * The header of the Axis report service.
 */
public class ResHeaderUtil2 {

	/** The failures' messages joined by "; ", "" when there are none. */
	public static String getErrorMsg(ResHeader header) {
		StringBuilder sb = new StringBuilder();
		if (header != null && header.getFailures() != null) {
			for (Failure f : header.getFailures()) {
				sb.append(sb.length() > 0 ? "; " : "").append(f.getMessage());
			}
		}
		return sb.toString();
	}
}
