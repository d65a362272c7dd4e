/*
 * Stand-in for the Google AdWords API v201008 client library (not on any registry): InfoService
 * over an in-memory AccountStore. UNIT_COUNT is every API unit the account used in the date range;
 * METHOD_COST the units used in it by one service's method with one operator. One API unit: one
 * operation of a mutate call, or one entry a get call returns (at least one per call); calls to
 * this service cost none.
 */
package com.google.api.adwords.lib.standin;

import com.google.api.adwords.v201008.cm.ApiException;
import com.google.api.adwords.v201008.info.ApiUsageInfo;
import com.google.api.adwords.v201008.info.ApiUsageType;
import com.google.api.adwords.v201008.info.InfoSelector;
import com.google.api.adwords.v201008.info.InfoServiceInterface;

public class InfoServiceStandIn implements InfoServiceInterface {
	private final AccountStore store;

	public InfoServiceStandIn(AccountStore store) {
		this.store = store;
	}

	public ApiUsageInfo get(InfoSelector selector) throws ApiException {
		if (selector.getApiUsageType() == null) throw new ApiException("RequiredError.REQUIRED @ selector.apiUsageType");
		if (selector.getDateRange() == null || selector.getDateRange().getMin() == null || selector.getDateRange().getMax() == null)
			throw new ApiException("RequiredError.REQUIRED @ selector.dateRange");
		String from = selector.getDateRange().getMin(), to = selector.getDateRange().getMax();
		ApiUsageInfo info = new ApiUsageInfo();
		if (selector.getApiUsageType() == ApiUsageType.UNIT_COUNT) {
			info.setCost(store.units(from, to, null, null, null));
		} else {
			if (selector.getServiceName() == null || selector.getMethodName() == null)
				throw new ApiException("RequiredError.REQUIRED @ selector.serviceName");
			info.setCost(store.units(from, to, selector.getServiceName(), selector.getMethodName(),
					selector.getOperator() == null ? null : selector.getOperator().getValue()));
		}
		return info;
	}
}
