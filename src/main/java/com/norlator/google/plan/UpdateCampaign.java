/*
 * Changes an existing campaign identified by the plan's id, using a SET operation on the v201008
 * campaign service. It then adds the plan's negative keywords through
 * AddNegativeCampaignCriterion. The name and status are sent only when the plan supplies them, but
 * the budget is sent on every call. The campaign id is returned when the service echoes it back,
 * and an empty string otherwise.
 */
package com.norlator.google.plan;

import com.google.api.adwords.lib.AdWordsService;
import com.google.api.adwords.lib.AdWordsUser;
import com.google.api.adwords.v201008.cm.ApiException;
import com.google.api.adwords.v201008.cm.Campaign;
import com.google.api.adwords.v201008.cm.CampaignOperation;
import com.google.api.adwords.v201008.cm.CampaignReturnValue;
import com.google.api.adwords.v201008.cm.CampaignServiceInterface;
import com.google.api.adwords.v201008.cm.Operator;
import com.norlator.common.GoogleConfig;
import com.norlator.data.Plan;
import com.norlator.google.util.PlanUtil;

public class UpdateCampaign {
	GoogleConfig config;
	
	public UpdateCampaign(GoogleConfig config){
		this.config = config;
	}
	
	public String update(Plan data) throws Exception{
		try {
		// Get the AdWords service.
		AdWordsUser user = new AdWordsUser(config.getProperties());
		CampaignServiceInterface campaignService = (CampaignServiceInterface)user
				.getService(AdWordsService.V201008.CAMPAIGN_SERVICE);

		//业务系统给定的推广计划编码
		long campaignId=Long.parseLong(data.getPlanId());
		
		// Create campaign with required and optional settings.
		Campaign changedCampaign=new Campaign();
		// The id selects which campaign SET changes; fields left unset on this object are not
		// sent.
		changedCampaign.setId(campaignId);
		// A null or empty name keeps the campaign's current name.
		if(data.getPlanName()!=null && !data.getPlanName().equals("")) changedCampaign.setName(data.getPlanName());//推广计划名称
		// Status and budget are taken from the plan through PlanUtil; a null pause flag sends no status.
		if(data.getPause()!=null) changedCampaign.setStatus(PlanUtil.setPause(data));
		changedCampaign.setBudget(PlanUtil.setBudget(data));
		// Create operations to update a campaign.
		CampaignOperation operation = new CampaignOperation();
		operation.setOperand(changedCampaign);
		// SET modifies the existing campaign, unlike the ADD operation used when creating one.
		operation.setOperator(Operator.SET);

		CampaignOperation[] operations = new CampaignOperation[] { operation };
	// Update the campaign.
	CampaignReturnValue result = campaignService
			.mutate(operations);

	if(result!=null && result.getValue()!=null){
		for (Campaign campaign : result.getValue()) {
			// The returned campaign is matched by id, not by name, because the name may have
			// changed.
			if(campaignId==campaign.getId()){
				AddNegativeCampaignCriterion c = new AddNegativeCampaignCriterion(config);
				// Only ADD operations are sent, so existing negative keywords stay and these words
				// are added alongside them.
				c.add(campaign.getId()+"", data.getNegativeWords(),data.getExactNegativeWords());
				return campaign.getId()+"";
			}

		}
	}
		} catch (ApiException apie) {
			throw new Exception(apie.getMessage1());
		}catch (Exception e) {
			e.printStackTrace();
			throw new Exception(e.getMessage());
		}
		// Reached when the result is null, has no values, or contains no campaign with the
		// requested id.
		return "";
	}

	/**
	 * 更新推广系列
	 */
	public static void main(String[] args) throws Exception {
		GoogleConfig gc=new GoogleConfig("user@company.example","YOUR_PASSWORD","client@company.example");
		
		Plan data=new Plan();
		// Only the id is needed to identify the campaign. The other values here show a rename, a
		// budget of 100 and an active status.
		data.setPlanId("61903834");//推广计划编码，必须的
        data.setPlanName("测试计划2");//推广计划名称
        data.setBudget(100f);//推广计划预算
        data.setPause(false);//推广计划状态
        String[] negativeWords={"否定词3","否定词4"} ;//否定词
        String[] exactNegativeWords={"精确否定词1","精确否定词2"};//精确否定词
        data.setNegativeWords(negativeWords);
        data.setExactNegativeWords(exactNegativeWords);
		String planId=new UpdateCampaign(gc).update(data);
        
		System.out.println(planId);
	}
}
