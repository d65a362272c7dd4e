package com.norlator.baidu.v2.core;

import com.norlator.common.BaiduConfig;

public class ServiceFactory {

	/** The v2 services for the account in config. */
	public static VersionService getInstance(BaiduConfig config) {
		return new VersionService(VersionService.ADDRESS, config);
	}
}
