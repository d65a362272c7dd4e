/*
 * Fetches ad groups from the AdGroupService and maps each to a Unit. The query map is read for two
 * optional keys, "planId" and "unitId", whose long arrays become the selector's campaign and ad
 * group id filters. Price, bid type and pause state are delegated to UnitUtil. An empty list is
 * returned when the page has no entries.
 */
package com.norlator.google.unit;

import com.google.api.adwords.lib.AdWordsService;
import com.google.api.adwords.lib.AdWordsUser;
import com.google.api.adwords.v201008.cm.AdGroup;
import com.google.api.adwords.v201008.cm.AdGroupPage;
import com.google.api.adwords.v201008.cm.AdGroupSelector;
import com.google.api.adwords.v201008.cm.AdGroupServiceInterface;
import com.google.api.adwords.v201008.cm.ApiException;
import com.norlator.common.GoogleConfig;
import com.norlator.data.Unit;
import com.norlator.google.util.UnitUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 查询单元类
 * @function 利用计划ID或单元ID查询单元
 * return 返回所有所属上一级planId的对象
 */
public class GetUnitById {
	GoogleConfig config;
	
	public GetUnitById(GoogleConfig config){
		this.config=config;
	}

	public List<Unit> get(Map<String, long[]> query) throws Exception{
		List<Unit> list=new ArrayList<Unit>();

		try {

			// Get the AdGroupService.
			AdWordsUser user = new AdWordsUser(this.config.getProperties());
			AdGroupServiceInterface adGroupService = 
			(AdGroupServiceInterface) user.getService(AdWordsService.V201008.ADGROUP_SERVICE);

			// Create selector.
			AdGroupSelector selector = new AdGroupSelector();
			// A missing key leaves that selector filter unset. When both keys are present, both
			// filters go on the same selector.
			if(query.get("planId")!=null){
				long[] planIds=query.get("planId");
				selector.setCampaignIds(planIds);
			}
			if(query.get("unitId")!=null){
				long[] unitIds=query.get("unitId");
				selector.setAdGroupIds(unitIds);
			}

			// Get all ad groups.
			AdGroupPage page = adGroupService.get(selector);

			// A null entries array gives an empty list rather than an exception.
			if (page.getEntries() != null) {
				for (AdGroup adGroup : page.getEntries()) {
					Unit data=new Unit();
					// Numeric ids are stored as strings, matching the string ids that the Unit
					// setters take elsewhere.
					data.setPlanId(adGroup.getCampaignId()+"");
					data.setPlanName(adGroup.getCampaignName());
					
					data.setUnitId(adGroup.getId()+"");
					data.setUnitName(adGroup.getName());
					data.setMaxPrice((UnitUtil.getMaxPrice(adGroup)));
					data.setBidding_strategy(UnitUtil.getBidType(adGroup));
					data.setPause(UnitUtil.getPause(adGroup));
					
					list.add(data);
				}
			}
			return list;
		}catch(ApiException e) {
			// API errors are rethrown with their getMessage1 text. Others are printed and
			// rewrapped with only their message.
			throw new Exception(e.getMessage1());
		}catch(Exception e){
			e.printStackTrace();
			throw new Exception(e.getMessage());
		}
	}
	
	public static void main(String[] args) throws Exception{
		try{
			GoogleConfig gc=new GoogleConfig("account@company.example","YOUR_PASSWORD","client@company.example");			
			// main passes an empty query map, so the selector carries neither campaign nor ad
			// group ids.
			Map<String, long[]> query=new HashMap<String, long[]>();
			GetUnitById gu=new GetUnitById(gc);
			gu.get(query);
		}catch(Exception e){
			e.printStackTrace();
			System.out.println(e.getMessage());
		}
	}
}
