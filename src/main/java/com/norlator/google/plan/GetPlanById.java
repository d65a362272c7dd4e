/*
 * Fetches campaigns through the v201008 campaign service and converts each one to a Plan. PlanUtil
 * derives the budget, pause flag, status and bid type. Only plans whose bid type comes back as
 * "CPC" are returned. Passing null ids leaves the selector unrestricted, and main uses that to
 * list campaigns.
 */
package com.norlator.google.plan;

import com.google.api.adwords.lib.AdWordsService;
import com.google.api.adwords.lib.AdWordsUser;
import com.google.api.adwords.v201008.cm.ApiException;
import com.google.api.adwords.v201008.cm.Campaign;
import com.google.api.adwords.v201008.cm.CampaignPage;
import com.google.api.adwords.v201008.cm.CampaignSelector;
import com.google.api.adwords.v201008.cm.CampaignServiceInterface;
import com.norlator.common.GoogleConfig;
import com.norlator.data.Plan;
import com.norlator.google.util.PlanUtil;

import java.util.ArrayList;
import java.util.List;

public class GetPlanById {
	GoogleConfig config;
	public GetPlanById(GoogleConfig config){
		this.config = config;
	}
	public List<Plan> get(long[] ids) throws Exception{
		List<Plan> list=new ArrayList<Plan>();
		try {
			// Get the AdWords service.
			AdWordsUser user = new AdWordsUser(config.getProperties());
			CampaignServiceInterface campaignService = (CampaignServiceInterface)user
					.getService(AdWordsService.V201008.CAMPAIGN_SERVICE);
			CampaignSelector selector = new CampaignSelector();
            // Without ids the selector has no id restriction. With ids, only those campaigns are
            // requested.
            if(ids!=null){
            	selector.setIds(ids);
            }
			CampaignPage page = campaignService.get(selector);
			// A page with null entries yields an empty list rather than an error.
			if(page.getEntries()!=null){
				for (Campaign campaign : page.getEntries()) {
					Plan data=new Plan();
					data.setPlanId(campaign.getId()+"");
					data.setPlanName(campaign.getName());
					data.setBudget(PlanUtil.getBudget(campaign));
					data.setPause(PlanUtil.getPause(campaign));
					data.setStatus(PlanUtil.getStatus(campaign));
					data.setBidding_strategy(PlanUtil.getBidType(campaign));
					//只返回手动CPC的推广计划
					if("CPC".equals(data.getBidding_strategy())) list.add(data);
				}
			}
		} catch (ApiException apie) {
			throw new Exception(apie.getMessage1());
		}catch (Exception e) {
			e.printStackTrace();
			throw new Exception(e.getMessage());
		}
		return list;
	}

	/**
	 * 获取所有推广系列
	 */
	public static void main(String[] args) throws Exception {
		try {
		GoogleConfig gc=new GoogleConfig("user@company.example","YOUR_PASSWORD","client@company.example");
		// Calls with null ids and prints id, name and pause flag for each plan returned.
		List<Plan> list=new GetPlanById(gc).get(null);
		for (Plan data : list) {
			System.out.println(data.getPlanId()+","+data.getPlanName()+","+data.getPause());
		}
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println(e.getMessage());
		}
	}

}
