/*
 * Reads the negative keywords of one campaign and maps them to the application's Keyword records.
 * A selector filtered by campaign id is sent to the criterion service. Each returned entry is kept
 * only if it is a negative criterion whose criterion is a keyword. The AdWords match type is
 * turned into a Chinese label. An empty list comes back when the campaign has no such criteria.
 */
package com.norlator.google.plan;

import com.google.api.adwords.lib.AdWordsService;
import com.google.api.adwords.lib.AdWordsUser;
import com.google.api.adwords.v201008.cm.ApiException;
import com.google.api.adwords.v201008.cm.CampaignCriterion;
import com.google.api.adwords.v201008.cm.CampaignCriterionIdFilter;
import com.google.api.adwords.v201008.cm.CampaignCriterionPage;
import com.google.api.adwords.v201008.cm.CampaignCriterionSelector;
import com.google.api.adwords.v201008.cm.CampaignCriterionServiceInterface;
import com.google.api.adwords.v201008.cm.Criterion;
import com.norlator.common.GoogleConfig;
import com.norlator.data.Keyword;

import java.util.ArrayList;
import java.util.List;

public class GetNegativeCampaignCriterion {
	GoogleConfig config;
	
	public GetNegativeCampaignCriterion(GoogleConfig config){
		this.config = config;
	}
	
	public List<Keyword> get(String planId) throws Exception{
		List<Keyword> list=new ArrayList<Keyword>();
		try {
			// Get the service, which loads the required classes.
			AdWordsUser user = new AdWordsUser(config.getProperties());
			CampaignCriterionServiceInterface campaignCriterionService = (CampaignCriterionServiceInterface) user
					.getService(AdWordsService.V201008.CAMPAIGN_CRITERION_SERVICE);
			// Create selector.
			CampaignCriterionSelector selector = new CampaignCriterionSelector();
			CampaignCriterionIdFilter idFilter=new CampaignCriterionIdFilter();
			// A non-numeric plan id fails here with NumberFormatException, which is rethrown by
			// the generic catch.
			idFilter.setCampaignId(Long.parseLong(planId));

			// The filter sets only the campaign id, so every criterion of that campaign is
			// requested and the filtering happens below.
			selector.setIdFilters(new CampaignCriterionIdFilter[]{idFilter});

			// Make the get request.
			CampaignCriterionPage page = campaignCriterionService
					.get(selector);

			// Collect the negative keyword criteria.
			if(page.getEntries()!=null && page.getEntries().length>0){
				for (CampaignCriterion campaignCriterion : page.getEntries()) {
					// Positive criteria returned for the same campaign are skipped by this
					// type-string check.
					if("NegativeCampaignCriterion".equals(campaignCriterion.getCampaignCriterionType())){
						Criterion criterion=campaignCriterion.getCriterion();
						if("Keyword".equals(criterion.getCriterionType())){
							// The cast depends on the criterion type string being "Keyword",
							// checked just above.
							com.google.api.adwords.v201008.cm.Keyword keyword=(com.google.api.adwords.v201008.cm.Keyword) criterion;
							Keyword data=new Keyword();
							data.setKeywordId(keyword.getId()+"");
							data.setKeyword(keyword.getText());
							// EXACT, BROAD and PHRASE map to 精确, 广泛 and 短语. Any other match type
							// leaves the label unset, but the keyword is still added.
							if("EXACT".equals(keyword.getMatchType().getValue())){
								data.setMatchType("精确");
							}else if("BROAD".equals(keyword.getMatchType().getValue())){
								data.setMatchType("广泛");
							}else if("PHRASE".equals(keyword.getMatchType().getValue())){
								data.setMatchType("短语");
							}
							list.add(data);
						}
					}
				}
			}
		} catch (ApiException apie) {
			throw new Exception(apie.getMessage1());
		}catch (Exception e) {
			e.printStackTrace();
			throw new Exception(e.getMessage());
		}
		// The list is empty when the page has no entries or no negative keyword criteria.
		return list;
	}

	/**
	 * 获取否定词
	 */
	public static void main(String[] args) throws Exception {
		GoogleConfig gc=new GoogleConfig("user@company.example","YOUR_PASSWORD","client@company.example");
		String planId="61903834";//系列编码
        List<Keyword> list=new GetNegativeCampaignCriterion(gc).get(planId);
	}

}
