/*
 * Stand-in for the Baidu SEM report service (Axis, sem_v2_0): a Stub that never contacts its
 * address. It reads the account from the AuthHeader element set on it (username, password, token
 * children), answers from the same in-memory account as the sms v2 stand-in (SmsStandIn.report,
 * fileUrls) and leaves a ResHeader response header (namespace http://api.baidu.com/sem/common/v2)
 * whose object value is the sem_v2_0 ResHeader. A report is ready (state 3) as soon as it is asked.
 */
package com.baidu.api.sem_v2_0.sms.v2;

import com.baidu.api.sem.common.v2.AuthHeader;
import com.baidu.api.sem.sms.v2.SmsStandIn;
import com.baidu.api.sem_v2_0.common.v2.Failure;
import com.baidu.api.sem_v2_0.common.v2.ResHeader;

import java.net.URL;
import java.util.Iterator;
import java.util.List;

import javax.xml.soap.SOAPElement;

import org.apache.axis.client.Stub;
import org.apache.axis.message.SOAPHeaderElement;

public class ReportServiceStandIn extends Stub implements ReportService_PortType {

	static final String NS = "http://api.baidu.com/sem/common/v2";

	private SOAPHeaderElement responseHeader;

	public ReportServiceStandIn(URL address) {
		cachedEndpoint = address;
	}

	/** The sms stand-in of the account named by the AuthHeader element. */
	private SmsStandIn service() {
		AuthHeader auth = new AuthHeader();
		for (SOAPHeaderElement h : getHeaders()) {
			if ("AuthHeader".equals(h.getLocalName())) {
				for (Iterator<?> i = h.getChildElements(); i.hasNext();) {
					Object o = i.next();
					if (o instanceof SOAPElement) {
						SOAPElement e = (SOAPElement) o;
						String v = e.getValue();
						if ("username".equals(e.getLocalName())) {
							auth.setUsername(v);
						} else if ("password".equals(e.getLocalName())) {
							auth.setPassword(v);
						} else if ("token".equals(e.getLocalName())) {
							auth.setToken(v);
						}
					}
				}
			}
		}
		return new SmsStandIn(auth);
	}

	/** Keeps the header of the sms stand-in's last call as this service's response header. */
	private void answer(SmsStandIn service) {
		com.baidu.api.sem.common.v2.ResHeader h = service.getResHeader();
		ResHeader header = new ResHeader();
		header.setStatus(h.getStatus());
		Failure[] failures = new Failure[h.getFailures().size()];
		for (int i = 0; i < failures.length; i++) {
			failures[i] = new Failure();
			failures[i].setCode(h.getFailures().get(i).getCode());
			failures[i].setMessage(h.getFailures().get(i).getMessage());
		}
		header.setFailures(failures);
		responseHeader = new SOAPHeaderElement(NS, "ResHeader", header);
	}

	@Override
	public SOAPHeaderElement getResponseHeader(String namespace, String partName) {
		return responseHeader != null && NS.equals(namespace) && "ResHeader".equals(partName) ? responseHeader : null;
	}

	@Override
	public SOAPHeaderElement[] getResponseHeaders() {
		return responseHeader == null ? new SOAPHeaderElement[0] : new SOAPHeaderElement[] { responseHeader };
	}

	public GetProfessionalReportIdResponse getProfessionalReportId(GetProfessionalReportIdRequest request) {
		ReportRequestType r = request.getReportRequestType();
		SmsStandIn service = service();
		String id = service.report(r.getReportType(), r.getStartDate(), r.getEndDate(), r.getPerformanceData());
		answer(service);
		GetProfessionalReportIdResponse response = new GetProfessionalReportIdResponse();
		response.setReportId(id);
		return response;
	}

	public GetReportStateResponse getReportState(GetReportStateRequest request) {
		SmsStandIn service = service();
		List<String> urls = service.fileUrls(request.getReportId());
		answer(service);
		GetReportStateResponse response = new GetReportStateResponse();
		response.setIsGenerated(urls != null ? 3 : 0);
		return response;
	}

	public GetReportFileUrlResponse getReportFileUrl(GetReportFileUrlRequest request) {
		SmsStandIn service = service();
		List<String> urls = service.fileUrls(request.getReportId());
		answer(service);
		GetReportFileUrlResponse response = new GetReportFileUrlResponse();
		response.setReportFilePath(urls != null ? urls.get(0) : null);
		return response;
	}
}
