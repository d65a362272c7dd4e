package com.norlator.baidu.v2.core;

import com.baidu.api.client.core.SmsClient;
import com.baidu.api.sem.common.v2.AuthHeader;
import com.norlator.common.BaiduConfig;

/**
 * Gives the services of one API version (an address) bound to one account.
 */
public class VersionService {

	public static final String ADDRESS = "https://api.baidu.com/sem/sms/v2";

	private final String address;

	private final AuthHeader header = new AuthHeader();

	public VersionService(String address, BaiduConfig config) {
		this.address = address;
		header.setUsername(config.getUsername());
		header.setPassword(config.getPassword());
		header.setToken(config.getToken());
	}

	/** A service of the given interface, e.g. getService(CampaignService.class). */
	public <T> T getService(Class<T> serviceClass) {
		return SmsClient.getService(serviceClass, address + "/" + serviceClass.getSimpleName(), header);
	}
}
