/* Stand-in for the Baidu SEM SDK (com.baidu.api.sem.sms.v2): a service interface, served by SmsStandIn. */
package com.baidu.api.sem.sms.v2;

public interface CreativeService {
	AddCreativeResponse addCreative(AddCreativeRequest request);
	GetCreativeByCreativeIdResponse getCreativeByCreativeId(GetCreativeByCreativeIdRequest request);
	GetCreativeByAdgroupIdResponse getCreativeByAdgroupId(GetCreativeByAdgroupIdRequest request);
	UpdateCreativeResponse updateCreative(UpdateCreativeRequest request);
}
