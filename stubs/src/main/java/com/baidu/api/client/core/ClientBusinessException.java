/* Stand-in for the Baidu SEM SDK (com.baidu.api.client.core): a call the service answered with a failing ResHeader; the message is its failures' messages. */
package com.baidu.api.client.core;

import com.baidu.api.sem.common.v2.Failure;
import com.baidu.api.sem.common.v2.ResHeader;

@SuppressWarnings("serial")
public class ClientBusinessException extends RuntimeException {

	private final ResHeader header;

	private final transient Object response;

	public ClientBusinessException(ResHeader header, Object response) {
		super(message(header));
		this.header = header;
		this.response = response;
	}

	private static String message(ResHeader header) {
		StringBuilder sb = new StringBuilder();
		for (Failure f : header.getFailures()) {
			sb.append(sb.length() > 0 ? "; " : "").append(f.getMessage());
		}
		return sb.length() > 0 ? sb.toString() : "status " + header.getStatus();
	}

	public ResHeader getHeader() {
		return header;
	}

	public Object getResponse() {
		return response;
	}
}
