/*
 * Asks the account service which campaigns were added or changed since a start time. It returns
 * them in a ChangedObject of type 1, together with the response's end time. startTime is read from
 * the parameter map as a Date. campaignLevel, adgroupLevel and itemLevel are Boolean flags, set
 * only when their keys map to non-null values. The list goes through
 * ChangedObjectUtils.convertCampaignObject, and the end time is formatted as yyyy-MM-dd HH:mm:ss.
 */
package com.norlator.baidu.account.business;

import com.baidu.api.sem.sms.v2.AccountService;
import com.baidu.api.sem.sms.v2.ChangedCampaignIdType;
import com.baidu.api.sem.sms.v2.GetChangedCampaignIdRequest;
import com.baidu.api.sem.sms.v2.GetChangedCampaignIdResponse;
import com.norlator.baidu.util.ChangedObjectUtils;
import com.norlator.baidu.v2.core.ServiceFactory;
import com.norlator.baidu.v2.core.VersionService;
import com.norlator.common.BaiduConfig;
import com.norlator.data.ChangedObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 查询新增或者更改的推广计划
 **/
public class GetChangedCampaignId {
	
	private BaiduConfig config;

	/**Constructor**/
	public GetChangedCampaignId(BaiduConfig config){
		this.config = config;
	}
	
	/**
	 * A key mapped to null is treated like a missing key, so the request keeps whatever value it
	 * was built with for that flag.
	 */
	public ChangedObject get(Map<String, Object> params) throws Exception{
		
		ChangedObject changedObject = new ChangedObject();
		changedObject.setType(1); //推广计划
		try{
			// Service is obtained anew for each query rather than held by the object.
			VersionService factory = ServiceFactory.getInstance(this.config);
			AccountService service = factory.getService(AccountService.class);
			GetChangedCampaignIdRequest request = new GetChangedCampaignIdRequest();
			request.setStartTime((Date)params.get("startTime"));
			if(params.get("campaignLevel")!=null){
				request.setCampaignLevel((Boolean)params.get("campaignLevel"));
			}
			if(params.get("adgroupLevel")!=null){
				request.setAdgroupLevel((Boolean)params.get("adgroupLevel"));
			}
			if(params.get("itemLevel")!=null){
				request.setItemLevel((Boolean)params.get("itemLevel"));
			}
			GetChangedCampaignIdResponse response = service.getChangedCampaignId(request);
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			
			//数据处理
			List<ChangedCampaignIdType> changedCampaignList = response.getChangedCampaignIds();
			// Formatting uses the JVM default time zone, so the same response time can print
			// differently on hosts in different zones.
			String endTime = sdf.format(response.getEndTime());
			changedObject.setEndTime(endTime);
			changedObject.setChangedCampaignIds(ChangedObjectUtils.convertCampaignObject(changedCampaignList));
		}catch(Exception e){
			// Errors are printed and thrown on, so the caller sees the failure.
			e.printStackTrace();
			throw e;
		}
		return changedObject;
	}
}
