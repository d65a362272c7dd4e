/*
 * Creates one campaign from a Plan through the v201008 campaign service, then attaches the plan's
 * negative keywords to it through AddNegativeCampaignCriterion. The new campaign's id is returned
 * as a string. Each call builds a fresh AdWordsUser from the config properties. Status and budget
 * are derived from the plan by PlanUtil. The created campaign is found in the mutate result by
 * matching its name to the plan name, and an empty string means no match.
 */
package com.norlator.google.plan;

import com.google.api.adwords.lib.AdWordsService;
import com.google.api.adwords.lib.AdWordsUser;
import com.google.api.adwords.v201008.cm.ApiException;
import com.google.api.adwords.v201008.cm.Campaign;
import com.google.api.adwords.v201008.cm.CampaignOperation;
import com.google.api.adwords.v201008.cm.CampaignReturnValue;
import com.google.api.adwords.v201008.cm.CampaignServiceInterface;
import com.google.api.adwords.v201008.cm.ManualCPC;
import com.google.api.adwords.v201008.cm.Operator;
import com.norlator.common.GoogleConfig;
import com.norlator.data.Plan;
import com.norlator.google.util.PlanUtil;

public class AddCampaign {
	/**
	 * Passed on unchanged to the negative-keyword step, so both requests go to the same account.
	 */
	GoogleConfig config;
	
	public AddCampaign(GoogleConfig config){
		this.config = config;
	}
	
	public String add(Plan data) throws Exception{
		try {
			// Get the AdWords service.
			AdWordsUser user = new AdWordsUser(config.getProperties());
			CampaignServiceInterface campaignService = (CampaignServiceInterface)user
					.getService(AdWordsService.V201008.CAMPAIGN_SERVICE);

			// Create campaign with required and optional settings.
			Campaign newCampaign = new Campaign();
			newCampaign.setName(data.getPlanName());
			newCampaign.setStatus(PlanUtil.setPause(data));
			newCampaign.setBiddingStrategy(new ManualCPC());
			newCampaign.setBudget(PlanUtil.setBudget(data));

			// Create operations to add a campaign.
			CampaignOperation operation = new CampaignOperation();
			operation.setOperand(newCampaign);
			operation.setOperator(Operator.ADD);

			// Only one operation is sent, so the result is searched for the campaign carrying the
			// plan's name.
			CampaignOperation[] operations = new CampaignOperation[] { operation };

			// Create the campaign.
			CampaignReturnValue result = campaignService.mutate(operations);
			if(result!=null && result.getValue()!=null){
				for (Campaign campaign : result.getValue()) {
					// Find the created campaign by name and add its negative keywords.
					if(data.getPlanName().equals(campaign.getName())){
						AddNegativeCampaignCriterion c = new AddNegativeCampaignCriterion(config);
						// Negatives are added only once the numeric campaign id is known, since
						// each criterion needs it; a failure there is thrown and handled by the
						// catches below.
						c.add(campaign.getId()+"", data.getNegativeWords(),data.getExactNegativeWords());
						return campaign.getId()+"";
					}
				}
			}
		} catch (ApiException apie) {
			// ApiException is caught first so that its getMessage1 text, not the generic message,
			// becomes the thrown message.
			throw new Exception(apie.getMessage1());
		}catch (Exception e) {
			e.printStackTrace();
			// The new exception carries only the message text, not the original exception as its
			// cause.
			throw new Exception(e.getMessage());
		}
		// Reached when mutate returns null, a null value array, or no campaign whose name equals
		// the plan name.
		return "";
	}

	/**
	 * 创建推广系列
	 */
	public static void main(String[] args) throws Exception {
		GoogleConfig gc=new GoogleConfig("user@company.example","YOUR_PASSWORD","client@company.example");
		
		// Builds a running plan with two broad and two exact negative words, and prints the id
		// that comes back.
		Plan data=new Plan();
        data.setPlanName("测试计划_a1");//推广计划名称
        data.setPause(false);//推广计划状态
        String[] negativeWords={"否定词a","否定词b"};
        String[] exactNegativeWords={"精确否定词a","精确否定词b"};
        data.setNegativeWords(negativeWords);
        data.setExactNegativeWords(exactNegativeWords);
        
		String planId=new AddCampaign(gc).add(data);
		
		System.out.println(planId);
	}

}
