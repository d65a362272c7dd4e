/*
 * Stand-in for the Google AdWords API v201008 client library (not on any registry): the InfoSelector type.
 * Written for this project from how its code calls the library.
 */
package com.google.api.adwords.v201008.info;

import com.google.api.adwords.v201008.cm.DateRange;
import com.google.api.adwords.v201008.cm.Operator;

public class InfoSelector {
	private ApiUsageType apiUsageType;
	private String serviceName;
	private String methodName;
	private Operator operator;
	private DateRange dateRange;

	public ApiUsageType getApiUsageType() {
		return apiUsageType;
	}

	public void setApiUsageType(ApiUsageType apiUsageType) {
		this.apiUsageType = apiUsageType;
	}

	public String getServiceName() {
		return serviceName;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	public String getMethodName() {
		return methodName;
	}

	public void setMethodName(String methodName) {
		this.methodName = methodName;
	}

	public Operator getOperator() {
		return operator;
	}

	public void setOperator(Operator operator) {
		this.operator = operator;
	}

	public DateRange getDateRange() {
		return dateRange;
	}

	public void setDateRange(DateRange dateRange) {
		this.dateRange = dateRange;
	}
}
