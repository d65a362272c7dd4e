package com.norlator.baidu.v2_1.core;

import com.norlator.common.BaiduConfig;

public class ServiceFactory {

	/** The v2.1 services for the account in config. */
	public static VersionService getInstance(BaiduConfig config) {
		return new VersionService(config);
	}
}
