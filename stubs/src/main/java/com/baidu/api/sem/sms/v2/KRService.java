/* Stand-in for the Baidu SEM SDK (com.baidu.api.sem.sms.v2): a service interface, served by SmsStandIn. */
package com.baidu.api.sem.sms.v2;

public interface KRService {
	GetKRFileIdbySeedWordResponse getKRFileIdbySeedWord(GetKRFileIdbySeedWordRequest request);
	GetKRFileStateResponse getKRFileState(GetKRFileStateRequest request);
	GetKRFilePathResponse getKRFilePath(GetKRFilePathRequest request);
}
