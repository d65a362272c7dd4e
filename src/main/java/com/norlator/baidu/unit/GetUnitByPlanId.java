/*
 * Lists the promotion groups of one plan. It asks AdgroupService for the groups of a single
 * campaign ID, checks the response header, and converts each returned AdgroupType into a Unit. The
 * service is obtained once in the constructor from the factory for the given config.
 */
package com.norlator.baidu.unit;

import com.baidu.api.sem.common.v2.ResHeader;
import com.baidu.api.sem.sms.v2.AdgroupService;
import com.baidu.api.sem.sms.v2.AdgroupType;
import com.baidu.api.sem.sms.v2.CampaignAdgroup;
import com.baidu.api.sem.sms.v2.GetAdgroupByCampaignIdRequest;
import com.baidu.api.sem.sms.v2.GetAdgroupByCampaignIdResponse;
import com.norlator.baidu.util.UnitUtil;
import com.norlator.baidu.v2.core.ServiceFactory;
import com.norlator.baidu.v2.core.VersionService;
import com.norlator.baidu.v2_1.core.ResHeaderUtil;
import com.norlator.common.BaiduConfig;
import com.norlator.data.Unit;

import java.util.ArrayList;
import java.util.List;

public class GetUnitByPlanId {
	private BaiduConfig config;
	private AdgroupService service;// 推广组服务
	
	public GetUnitByPlanId(BaiduConfig config) {
		this.config=config;
		VersionService factory=ServiceFactory.getInstance(config);
		service=factory.getService(AdgroupService.class);
	}

	/**
	 * 查询推广计划下的推广组
	 * @param planId 推广计划ID
	 * @return 推广组列表
	 * @throws Exception
	 */
	public List<Unit> getUnitByPlanId(String planId) throws Exception {
		List<Unit> list = new ArrayList<Unit>();
		GetAdgroupByCampaignIdRequest request = new GetAdgroupByCampaignIdRequest();
		// planId must be numeric, or Long.valueOf throws NumberFormatException before any request
		// is sent.
		request.getCampaignIds().add(Long.valueOf(planId));
		GetAdgroupByCampaignIdResponse response = service.getAdgroupByCampaignId(request);
		// Success is judged from the header status, where 0 means success.
		ResHeader rheader = ResHeaderUtil.getResHeader(service, false);
		if (rheader.getStatus() == 0) {
			List<CampaignAdgroup> listAdgroup = response.getCampaignAdgroups();
			System.out.println("*************GetUnitByPlanId--getUnitByPlanId--planId: " + planId);
			// A plan with no entries yields an empty list rather than an error.
			if (listAdgroup == null || listAdgroup.isEmpty()) {
				return list;
			}
			// Only one campaign ID was requested, so only the first CampaignAdgroup is read.
			List<AdgroupType> adgroups = listAdgroup.get(0).getAdgroupTypes();
			for (AdgroupType ad : adgroups) {
				Unit unit = new Unit();
				unit.setUnitId(ad.getAdgroupId() + "");
				unit.setPlanId(ad.getCampaignId() + "");
				unit.setUnitName(ad.getAdgroupName());
				// maxPrice comes back as a Double and is narrowed to float for Unit.
				unit.setMaxPrice(ad.getMaxPrice().floatValue());
				unit.setNegativeWords(ad.getNegativeWords().toArray(new String[] {}));//否定词
				unit.setExactNegativeWords(ad.getExactNegativeWords().toArray(new String[] {}));//否定完全匹配词
				unit.setPause(ad.isPause());
				// This reverses the name-to-value mapping used when adding, so the numeric status
				// becomes Unit's status name.
				unit.setStatus(UnitUtil.getStatusValueById(ad.getStatus()));
				// The bidding strategy is not read from the API, and every unit is labelled CPC.
				unit.setBidding_strategy("CPC");
				list.add(unit);
			}
		} else {
			// Only the first failure's message is surfaced.
			throw new Exception(rheader.getFailures().get(0).getMessage());
		}
		return list;
	}
	
	
	
	public static void main(String[] args) throws Exception {
        String apiUserName="demo-account";
        String apiPassWord="YOUR_PASSWORD";
        BaiduConfig config=new BaiduConfig(apiUserName,apiPassWord);
        
        GetUnitByPlanId getUnitByPlanId =new GetUnitByPlanId(config);
        List<Unit> units=getUnitByPlanId.getUnitByPlanId("3811066");
        for(Unit unit:units){
        	System.out.println(unit.getUnitName());
        }
        System.out.println(units.size());
	}

}
