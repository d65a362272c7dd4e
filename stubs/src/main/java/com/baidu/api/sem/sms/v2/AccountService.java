/* Stand-in for the Baidu SEM SDK (com.baidu.api.sem.sms.v2): a service interface, served by SmsStandIn. */
package com.baidu.api.sem.sms.v2;

public interface AccountService {
	GetAccountInfoResponse getAccountInfo(GetAccountInfoRequest request);
	void updateAccountInfo(UpdateAccountInfoRequest request);
	GetChangedIdResponse getChangedId(GetChangedIdRequest request);
	GetChangedCampaignIdResponse getChangedCampaignId(GetChangedCampaignIdRequest request);
	GetChangedAdgroupIdResponse getChangedAdgroupId(GetChangedAdgroupIdRequest request);
	GetChangedItemIdResponse getChangedItemId(GetChangedItemIdRequest request);
	GetAllObjectsResponse getAllObjects(GetAllObjectsRequest request);
	GetFileStateResponse getFileState(GetFileStateRequest request);
	GetAllObjectsPathResponse getAllObjectsPath(GetAllObjectsPathRequest request);
}
