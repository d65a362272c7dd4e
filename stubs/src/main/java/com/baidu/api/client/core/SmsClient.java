/* Stand-in for the Baidu SEM SDK (com.baidu.api.client.core): the entry that gives a service for an interface; the answer is the in-memory SmsStandIn, the address is never contacted. */
package com.baidu.api.client.core;

import com.baidu.api.sem.common.v2.AuthHeader;
import com.baidu.api.sem.sms.v2.SmsStandIn;

public class SmsClient {

	/** A service implementing serviceClass for the account in header. */
	public static <T> T getService(Class<T> serviceClass, String address, AuthHeader header) {
		Object service = new SmsStandIn(header);
		if (!serviceClass.isInstance(service)) {
			throw new IllegalArgumentException("no service " + serviceClass.getName() + " at " + address);
		}
		return serviceClass.cast(service);
	}
}
