/*
 * Adds negative keywords to one campaign in a single batched mutate call on the campaign criterion
 * service. Broad-match words come first and exact-match words after them. AddCampaign and
 * UpdateCampaign call it after their own mutate has returned a campaign id. It returns true when
 * nothing needs adding or when the service returns a value array. It returns false when the result
 * or its values are null. Errors are rethrown as plain Exceptions.
 */
package com.norlator.google.plan;

import com.google.api.adwords.lib.AdWordsService;
import com.google.api.adwords.lib.AdWordsUser;
import com.google.api.adwords.v201008.cm.ApiException;
import com.google.api.adwords.v201008.cm.CampaignCriterion;
import com.google.api.adwords.v201008.cm.CampaignCriterionOperation;
import com.google.api.adwords.v201008.cm.CampaignCriterionReturnValue;
import com.google.api.adwords.v201008.cm.CampaignCriterionServiceInterface;
import com.google.api.adwords.v201008.cm.Keyword;
import com.google.api.adwords.v201008.cm.KeywordMatchType;
import com.google.api.adwords.v201008.cm.NegativeCampaignCriterion;
import com.google.api.adwords.v201008.cm.Operator;
import com.norlator.common.GoogleConfig;

public class AddNegativeCampaignCriterion {
	GoogleConfig config;
	
	public AddNegativeCampaignCriterion(GoogleConfig config){
		this.config = config;
	}
	
	public boolean add(String planId,String[] negativeWords,String[] exactNegativeWords) throws Exception{
		try {
			// Null arrays are treated as empty, so callers can pass a plan's unset word lists
			// directly.
			if(negativeWords==null) negativeWords=new String[0];
			if(exactNegativeWords==null) exactNegativeWords=new String[0];
			// With no words at all, no service is created and no request is sent.
			if(negativeWords.length==0 && exactNegativeWords.length==0){
	           return true;
			}else{
			// Get the AdWords service.
			AdWordsUser user = new AdWordsUser(config.getProperties());
			CampaignCriterionServiceInterface campaignCriterionService = (CampaignCriterionServiceInterface)user
					.getService(AdWordsService.V201008.CAMPAIGN_CRITERION_SERVICE);
			// Create the broad negative keyword.
			int wordNum=negativeWords.length+exactNegativeWords.length;
			CampaignCriterionOperation[] operation_array=new CampaignCriterionOperation[wordNum];
			int num=0;
			// A non-numeric id throws NumberFormatException here; the generic catch rethrows it
			// with its message.
			long campaignId=Long.parseLong(planId);
			for(int i=0;i<negativeWords.length;i++) {
				Keyword broadNegativeKeyword = new Keyword();
				broadNegativeKeyword.setText(negativeWords[i]);
				broadNegativeKeyword.setMatchType(KeywordMatchType.BROAD);

				NegativeCampaignCriterion negativeBroadCriterion = new NegativeCampaignCriterion();
				negativeBroadCriterion.setCampaignId(campaignId);
				negativeBroadCriterion.setCriterion(broadNegativeKeyword);

				// Create operations to add a campaign criterion.
				CampaignCriterionOperation operation = new CampaignCriterionOperation();
				operation.setOperand(negativeBroadCriterion);
				operation.setOperator(Operator.ADD);

				// num is not reset between the loops, so exact words follow the broad ones. With 2
				// and 2, broad words fill slots 0 to 1 and exact words fill slots 2 to 3.
				operation_array[num] = operation;
				num++;
			}
			// Create the exact negative keyword.
			for(int i=0;i<exactNegativeWords.length;i++) {
				Keyword exactNegativeKeyword = new Keyword();
				exactNegativeKeyword.setText(exactNegativeWords[i]);
				exactNegativeKeyword.setMatchType(KeywordMatchType.EXACT);

				NegativeCampaignCriterion negativeExactCriterion = new NegativeCampaignCriterion();
				negativeExactCriterion.setCampaignId(campaignId);
				negativeExactCriterion.setCriterion(exactNegativeKeyword);

				// Create operations to add a campaign criterion.
				CampaignCriterionOperation operation = new CampaignCriterionOperation();
				operation.setOperand(negativeExactCriterion);
				operation.setOperator(Operator.ADD);

				operation_array[num] = operation;
				num++;
			}
			// Create the campaign criteria.
			CampaignCriterionReturnValue result = campaignCriterionService
					.mutate(operation_array);

			// Success is judged only by the presence of a value array, not by its length or
			// content.
			if(result!=null && result.getValue()!=null){
				for (CampaignCriterion campaignCriterion : result.getValue()) {
				}
				return true;
			}
			}
		} catch (ApiException apie) {
			throw new Exception(apie.getMessage1());
		}catch (Exception e) {
			e.printStackTrace();
			throw new Exception(e.getMessage());
		}
		// Reached only when the service returns null or a result with null values.
		return false;
	}

	/**
	 * 创建否定词
	 */
	public static void main(String[] args) throws Exception {
		GoogleConfig gc=new GoogleConfig("user@company.example","YOUR_PASSWORD","client@company.example");
		// Adds two broad and two exact negatives to the campaign with this id, and prints the
		// boolean outcome.
		String planId="61903834";//系列编码
        String[] negativeWords={"否定词1","否定词2"} ;//否定词
        String[] exactNegativeWords={"精确否定词1","精确否定词2"};//精确否定词
        boolean b=new AddNegativeCampaignCriterion(gc).add(planId, negativeWords, exactNegativeWords);
        System.out.println(b);
	}

}
