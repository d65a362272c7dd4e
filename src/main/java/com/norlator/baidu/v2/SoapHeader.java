package com.norlator.baidu.v2;

import com.baidu.api.sem_v2_0.common.v2.ResHeader;

import javax.xml.soap.SOAPException;

import org.apache.axis.client.Stub;
import org.apache.axis.message.SOAPHeaderElement;

/**
 * The SOAP headers of the Axis report service: the account goes out in an AuthHeader element, the
 * answer's ResHeader comes back in the response header. The constructor keeps the account for the
 * static getHeader of the same thread.
 */
public class SoapHeader {

	public static final String NS = "http://api.baidu.com/sem/common/v2";

	private static final ThreadLocal<String[]> ACCOUNT = new ThreadLocal<String[]>();

	public SoapHeader(String username, String password, String token) {
		ACCOUNT.set(new String[] { username, password, token });
	}

	/** The AuthHeader element (username, password, token) of the account last kept. */
	public static SOAPHeaderElement getHeader() throws SOAPException {
		String[] account = ACCOUNT.get();
		SOAPHeaderElement header = new SOAPHeaderElement(NS, "AuthHeader");
		String[] names = { "username", "password", "token" };
		for (int i = 0; i < names.length; i++) {
			header.addChildElement(names[i], "", NS).addTextNode(account[i] == null ? "" : account[i]);
		}
		return header;
	}

	/** The ResHeader the report service answered the last call on stub with; null when none. */
	public static ResHeader getResponseHeader(Stub stub) throws Exception {
		SOAPHeaderElement header = stub.getResponseHeader(NS, "ResHeader");
		return header == null ? null : (ResHeader) header.getObjectValue(ResHeader.class);
	}
}
