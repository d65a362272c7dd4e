/* Stand-in for the Baidu SEM SDK (com.baidu.api.sem.sms.v2): a service interface, served by SmsStandIn. */
package com.baidu.api.sem.sms.v2;

public interface KeywordService {
	AddKeywordResponse addKeyword(AddKeywordRequest request);
	GetKeywordByKeywordIdResponse getKeywordByKeywordId(GetKeywordByKeywordIdRequest request);
	GetKeywordByAdgroupIdResponse getKeywordByAdgroupId(GetKeywordByAdgroupIdRequest request);
	UpdateKeywordResponse updateKeyword(UpdateKeywordRequest request);
}
