/*
 * Asks the account service for keywords and creatives added or changed since a start time,
 * optionally limited by ids and a type value. It returns them in a ChangedObject of type 3,
 * together with the response's end time. startTime must be a Date. ids, a List of Long, and type,
 * an Integer, are applied only when their keys map to non-null values. Both result lists are
 * converted with ChangedObjectUtils.convertItemObject, and the end time is formatted as yyyy-MM-dd
 * HH:mm:ss.
 */
package com.norlator.baidu.account.business;

import com.baidu.api.sem.sms.v2.AccountService;
import com.baidu.api.sem.sms.v2.ChangedItemType;
import com.baidu.api.sem.sms.v2.GetChangedItemIdRequest;
import com.baidu.api.sem.sms.v2.GetChangedItemIdResponse;
import com.norlator.baidu.util.ChangedObjectUtils;
import com.norlator.baidu.v2.core.ServiceFactory;
import com.norlator.baidu.v2.core.VersionService;
import com.norlator.common.BaiduConfig;
import com.norlator.data.ChangedObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 
 * 查询按关键词维度新增或者更改的关键词和创意
 **/
public class GetChangedItemId {
	private BaiduConfig config;
	
	/**Constructor**/
	public GetChangedItemId(BaiduConfig config){
		this.config = config;
	}
	
	public ChangedObject get(Map<String, Object> params) throws Exception{
		ChangedObject changedObject = new ChangedObject();
		changedObject.setType(3); //关键词
		try{
			VersionService factory = ServiceFactory.getInstance(this.config);
			AccountService service = factory.getService(AccountService.class);
			GetChangedItemIdRequest request = new GetChangedItemIdRequest();
			request.setStartTime((Date)params.get("startTime"));
			if(params.get("ids")!=null){
				// Unchecked cast: a list holding a non-Long element fails with ClassCastException
				// inside the loop below, before the request is sent.
				List<Long> ids = (List<Long>) params.get("ids");
				List<Long> temp = request.getIds();
				// An empty ids list adds nothing to the request; each given id is appended in
				// order.
				for(Long id : ids){
					temp.add(id);
				}
			}
			if(params.get("type")!=null){
				// type must be an Integer; a Long or a String here fails the cast.
				request.setType((Integer)params.get("type"));
			}
			GetChangedItemIdResponse response = service.getChangedItemId(request);
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			//数据处理
			List<ChangedItemType> changedKeywordList = response.getChangedKeywordIds();
			List<ChangedItemType> changedCreativeList = response.getChangedCreativeIds();
			// Uses the JVM default time zone, as in the other change queries.
			String endTime = sdf.format(response.getEndTime());
			changedObject.setEndTime(endTime);
			changedObject.setChangedKeywordIds(ChangedObjectUtils.convertItemObject(changedKeywordList));
			changedObject.setChangedCreativeIds(ChangedObjectUtils.convertItemObject(changedCreativeList));
		}catch(Exception e){
			// Errors are printed and thrown on, so the caller sees the failure.
			e.printStackTrace();
			throw e;
		}
		return changedObject;
	}
	
	public static void main(String[] args) {
		BaiduConfig config = new BaiduConfig("xm\ufffd\ufffd\u042c\ufffd\ufffd", "<password>");
		String startDate = "2010-12-01";
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		try{
			Date date = sdf.parse(startDate);
			GetChangedItemId s = new GetChangedItemId(config);
			Map<String,Object> param = new HashMap<String, Object>();
			param.put("startTime", date);
			// Sets only startTime, so ids and type stay unset; the returned object is discarded
			// and errors are only printed.
			s.get(param);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
