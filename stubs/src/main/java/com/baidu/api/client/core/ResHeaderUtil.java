/* Stand-in for the Baidu SEM SDK (com.baidu.api.client.core): reads the ResHeader a service stand-in left after its last call. */
package com.baidu.api.client.core;

import com.baidu.api.sem.common.v2.Failure;
import com.baidu.api.sem.common.v2.ResHeader;
import com.baidu.api.sem.sms.v2.SmsStandIn;

public class ResHeaderUtil {

	/**
	 * The header of the last call made on service (a service got from SmsClient); print also
	 * writes it to stdout.
	 */
	public static ResHeader getResHeader(Object service, boolean print) {
		ResHeader header = ((SmsStandIn) service).getResHeader();
		if (print && header != null) {
			StringBuilder sb = new StringBuilder("ResHeader status=" + header.getStatus());
			for (Failure f : header.getFailures()) {
				sb.append(" [").append(f.getCode()).append(' ').append(f.getMessage()).append(']');
			}
			System.out.println(sb);
		}
		return header;
	}
}
