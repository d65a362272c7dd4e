/* Stand-in for the Baidu SEM SDK (com.baidu.api.sem_v2_0.sms.v2): the Axis locator; it gives ReportServiceStandIn, which never contacts the address. */
package com.baidu.api.sem_v2_0.sms.v2;

import java.net.URL;

import javax.xml.rpc.ServiceException;

public class ReportService_ServiceLocator {

	public ReportService_PortType getReportService(URL address) throws ServiceException {
		return new ReportServiceStandIn(address);
	}
}
