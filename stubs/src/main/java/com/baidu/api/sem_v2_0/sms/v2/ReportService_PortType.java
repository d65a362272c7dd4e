/* Stand-in for the Baidu SEM SDK (com.baidu.api.sem_v2_0.sms.v2): the Axis report service interface, served by ReportServiceStandIn. */
package com.baidu.api.sem_v2_0.sms.v2;

import java.rmi.RemoteException;

public interface ReportService_PortType extends java.rmi.Remote {
	GetProfessionalReportIdResponse getProfessionalReportId(GetProfessionalReportIdRequest request) throws RemoteException;
	GetReportStateResponse getReportState(GetReportStateRequest request) throws RemoteException;
	GetReportFileUrlResponse getReportFileUrl(GetReportFileUrlRequest request) throws RemoteException;
}
