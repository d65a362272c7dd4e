/*
 * Fetches, in one request, the ids of campaigns, adgroups, keywords and creatives added or changed
 * since a start time. All four lists and the end time go into a ChangedObject of type 4. It takes
 * the Date directly rather than a parameter map. The response header is turned into an error
 * message through the project's ResHeaderUtil. A message that is neither null nor empty is thrown
 * before the response is read.
 */
package com.norlator.baidu.account.business;

import com.baidu.api.sem.sms.v2.AccountService;
import com.baidu.api.sem.sms.v2.ChangedAdgroupIdType;
import com.baidu.api.sem.sms.v2.ChangedCampaignIdType;
import com.baidu.api.sem.sms.v2.ChangedItemType;
import com.baidu.api.sem.sms.v2.GetChangedIdRequest;
import com.baidu.api.sem.sms.v2.GetChangedIdResponse;
import com.norlator.baidu.util.ChangedObjectUtils;
import com.norlator.baidu.v2.core.ResHeaderUtil;
import com.norlator.baidu.v2.core.ServiceFactory;
import com.norlator.baidu.v2.core.VersionService;
import com.norlator.common.BaiduConfig;
import com.norlator.data.ChangedObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 查询新增或更新推广计划,推广单元,关键词,创意的Id
 **/
public class GetChangedId {

	private BaiduConfig config;
	
	/**Constructor**/
	public GetChangedId(BaiduConfig config){
		this.config = config;
	}
	
	/**
	 * Failures propagate to the caller, as in the single-level queries; here the response
	 * header's error message is thrown.
	 */
	public ChangedObject get(Date startTime) throws Exception{
		ChangedObject changedObject = new ChangedObject();
		changedObject.setType(4); //所有
		
		// Looked up per call; the header read below must come from this same service instance.
		VersionService factory = ServiceFactory.getInstance(this.config);
		AccountService service = factory.getService(AccountService.class);
		
		GetChangedIdRequest request = new GetChangedIdRequest();
		request.setStartTime(startTime);
		GetChangedIdResponse response = service.getChangedId(request);
		// This ResHeaderUtil is the project's v2 core class, which also supplies getErrorMsg.
		String errorMsg = ResHeaderUtil.getErrorMsg(ResHeaderUtil.getResHeader(service, false));
		// Null and empty messages both count as success. For null, equals returns false, so the
		// first test passes and the null check then prevents the throw.
		if(!"".equals(errorMsg) && errorMsg!=null){
			throw new Exception(errorMsg);
		}
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		//数据处理
		List<ChangedCampaignIdType> changedCampaignList = response.getChangedCampaignIds();
		List<ChangedAdgroupIdType> changedAdgroupList = response.getChangedAdgroupIds();
		// Keywords and creatives come back as the same ChangedItemType, so one converter serves
		// both lists.
		List<ChangedItemType> changedKeywordList = response.getChangedKeywordIds();
		List<ChangedItemType> changedCreativeList = response.getChangedCreativeIds();
		// The end time is kept as a yyyy-MM-dd HH:mm:ss string in the default time zone.
		String endTime = sdf.format(response.getEndTime());
		changedObject.setEndTime(endTime);
		changedObject.setChangedCampaignIds(ChangedObjectUtils.convertCampaignObject(changedCampaignList));
		changedObject.setChangedAdgroupIds(ChangedObjectUtils.convertAdgroupObject(changedAdgroupList));
		changedObject.setChangedKeywordIds(ChangedObjectUtils.convertItemObject(changedKeywordList));
		changedObject.setChangedCreativeIds(ChangedObjectUtils.convertItemObject(changedCreativeList));
		
		return changedObject;
	}
	
	/**
	 * Queries changes since the parsed time and prints how many ids of each level came back.
	 */
	public static void main(String[] args) {
		BaiduConfig config = new BaiduConfig("sample-user-d", "<password>");
		String startDate = "2011-05-12 14:52:15";
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try{
			Date date = sdf.parse(startDate);
			GetChangedId s = new GetChangedId(config);
			ChangedObject co = s.get(date);
			System.out.println(co.getChangedCampaignIds().size());
			System.out.println(co.getChangedAdgroupIds().size());
			System.out.println(co.getChangedKeywordIds().size());
			System.out.println(co.getChangedCreativeIds().size());
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
