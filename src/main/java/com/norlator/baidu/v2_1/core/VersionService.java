package com.norlator.baidu.v2_1.core;

import com.norlator.common.BaiduConfig;

/**
 * The services of API v2.1, bound to one account.
 */
public class VersionService extends com.norlator.baidu.v2.core.VersionService {

	public static final String ADDRESS = "https://api.baidu.com/sem/sms/v2.1";

	public VersionService(BaiduConfig config) {
		super(ADDRESS, config);
	}
}
