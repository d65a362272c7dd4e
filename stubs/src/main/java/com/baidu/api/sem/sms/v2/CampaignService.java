/* Stand-in for the Baidu SEM SDK (com.baidu.api.sem.sms.v2): a service interface, served by SmsStandIn. */
package com.baidu.api.sem.sms.v2;

public interface CampaignService {
	AddCampaignResponse addCampaign(AddCampaignRequest request);
	GetAllCampaignResponse getAllCampaign(GetAllCampaignRequest request);
	GetCampaignByCampaignIdResponse getCampaignByCampaignId(GetCampaignByCampaignIdRequest request);
	UpdateCampaignResponse updateCampaign(UpdateCampaignRequest request);
}
