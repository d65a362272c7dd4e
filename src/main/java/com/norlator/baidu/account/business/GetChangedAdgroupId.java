/*
 * Asks the account service which adgroups were added or changed since a start time. It returns
 * them in a ChangedObject of type 2, together with the response's end time. Inputs come from a
 * parameter map. startTime is read as a Date; adgroupLevel, itemLevel and campaignIds are applied
 * only when their keys map to non-null values. The response list goes through
 * ChangedObjectUtils.convertAdgroupObject, and the end time is stored as a yyyy-MM-dd HH:mm:ss
 * string.
 */
package com.norlator.baidu.account.business;

import com.baidu.api.sem.sms.v2.AccountService;
import com.baidu.api.sem.sms.v2.ChangedAdgroupIdType;
import com.baidu.api.sem.sms.v2.GetChangedAdgroupIdRequest;
import com.baidu.api.sem.sms.v2.GetChangedAdgroupIdResponse;
import com.norlator.baidu.util.ChangedObjectUtils;
import com.norlator.baidu.v2.core.ServiceFactory;
import com.norlator.baidu.v2.core.VersionService;
import com.norlator.common.BaiduConfig;
import com.norlator.data.ChangedObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 查询新增或者更改的推广单元
 **/
public class GetChangedAdgroupId {

	private BaiduConfig config;
	
	/**Constructor**/
	public GetChangedAdgroupId(BaiduConfig config){
		this.config = config;
	}
	
	/**
	 * Keys must hold the cast types: startTime a Date, the two flags Boolean, and campaignIds a
	 * List of Long. A wrong type throws ClassCastException before the request is sent.
	 */
	public ChangedObject get(Map<String, Object> params) throws Exception{
		
		ChangedObject changedObject = new ChangedObject();
		changedObject.setType(2); // 推广单元
		try{
			// Factory and service are looked up on every call rather than kept in a field.
			VersionService factory = ServiceFactory.getInstance(this.config);
			AccountService service = factory.getService(AccountService.class);
			GetChangedAdgroupIdRequest request = new GetChangedAdgroupIdRequest();
			request.setStartTime((Date)params.get("startTime"));
			if(params.get("adgroupLevel")!=null){
				request.setAdgroupLevel((Boolean)params.get("adgroupLevel"));
			}
			if(params.get("itemLevel")!=null){
				request.setItemLevel((Boolean)params.get("itemLevel"));
			}
			if(params.get("campaignIds")!=null){
				List<Long> campaignIds = (List<Long>) params.get("campaignIds");
				// Ids are appended to the list returned by getCampaignIds; for example, a
				// parameter list [2942715] puts that single campaign id into the request.
				List<Long> temp = request.getCampaignIds();
				for(Long campaignId : campaignIds){
					temp.add(campaignId);
				}
			}
			GetChangedAdgroupIdResponse response = service.getChangedAdgroupId(request);
			// SimpleDateFormat uses the JVM's default time zone, so the end-time string depends on
			// where this runs.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			//数据处理
			List<ChangedAdgroupIdType> changedAdgroupList = response.getChangedAdgroupIds();
			String endTime = sdf.format(response.getEndTime());
			changedObject.setEndTime(endTime);
			changedObject.setChangedAdgroupIds(ChangedObjectUtils.convertAdgroupObject(changedAdgroupList));
		}catch(Exception e){
			// Errors are printed and thrown on, so the caller sees the failure.
			e.printStackTrace();
			throw e;
		}
		return changedObject;
	}
	
	/**
	 * Queries changes since the parsed start date for one campaign and prints the end time; errors
	 * are only printed.
	 */
	public static void main(String[] args) {
		BaiduConfig config = new BaiduConfig("sample-user-c", "<password>");
		String startDate = "2010-12-01";
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		try{
			Date date = sdf.parse(startDate);
			GetChangedAdgroupId s = new GetChangedAdgroupId(config);
			Map<String,Object> param = new HashMap<String, Object>();
			param.put("startTime", date);
			List<Long> campaignIds = new ArrayList<Long>();
			campaignIds.add(2942715L);
			
			param.put("campaignIds",campaignIds);
			ChangedObject changedObject = s.get(param);
			
			System.out.println(changedObject.getEndTime());
			
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
