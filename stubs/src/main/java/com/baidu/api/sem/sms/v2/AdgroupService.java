/* Stand-in for the Baidu SEM SDK (com.baidu.api.sem.sms.v2): a service interface, served by SmsStandIn. */
package com.baidu.api.sem.sms.v2;

public interface AdgroupService {
	AddAdgroupResponse addAdgroup(AddAdgroupRequest request);
	GetAdgroupByCampaignIdResponse getAdgroupByCampaignId(GetAdgroupByCampaignIdRequest request);
	GetAdgroupByAdgroupIdResponse getAdgroupByAdgroupId(GetAdgroupByAdgroupIdRequest request);
	UpdateAdgroupResponse updateAdgroup(UpdateAdgroupRequest request);
}
