/*
 * Reads the criteria of one ad group and returns its negative keywords as
 * com.norlator.data.Keyword objects. The selector is filtered by ad group id. Results are kept
 * only when the criterion type is NegativeAdGroupCriterion and the wrapped criterion is a Keyword.
 * The match type is mapped to a Chinese label. The list is empty when no entries come back.
 */
package com.norlator.google.unit;

import com.google.api.adwords.lib.AdWordsService;
import com.google.api.adwords.lib.AdWordsUser;
import com.google.api.adwords.v201008.cm.AdGroupCriterion;
import com.google.api.adwords.v201008.cm.AdGroupCriterionIdFilter;
import com.google.api.adwords.v201008.cm.AdGroupCriterionPage;
import com.google.api.adwords.v201008.cm.AdGroupCriterionSelector;
import com.google.api.adwords.v201008.cm.AdGroupCriterionServiceInterface;
import com.google.api.adwords.v201008.cm.ApiException;
import com.google.api.adwords.v201008.cm.Criterion;
import com.norlator.common.GoogleConfig;
import com.norlator.data.Keyword;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询否定单元关键词类
 * @function 用于查询否定单元关键词类，参数设置中:
 * 		unitId:String型 所属单元ID
 * return 否定关键词列表
 */
public class GetNegativeAdGroupCriterion {
	GoogleConfig config;
	
	public GetNegativeAdGroupCriterion(GoogleConfig config){
		this.config=config;
	}

	public List<Keyword> get(String unitId)throws Exception{
		List<Keyword> list=new ArrayList<Keyword>();

		try {
			AdWordsUser user = new AdWordsUser(this.config.getProperties());

			// Get the AdGroupCriterionService.
			AdGroupCriterionServiceInterface adGroupCriterionService = (AdGroupCriterionServiceInterface) 
				user.getService(AdWordsService.V201008.ADGROUP_CRITERION_SERVICE);

			// Create selector.
			AdGroupCriterionSelector selector = new AdGroupCriterionSelector();

			// Create ad group id filter.
			AdGroupCriterionIdFilter adGroupIdFilter = new AdGroupCriterionIdFilter();
			// unitId must parse as a long; otherwise a NumberFormatException is rethrown by the
			// generic catch.
			adGroupIdFilter.setAdGroupId(Long.parseLong(unitId));

			// Create filter list.
			selector.setIdFilters(new AdGroupCriterionIdFilter[] {adGroupIdFilter});

			AdGroupCriterionPage page = adGroupCriterionService.get(selector);

			if (page.getEntries() != null && page.getEntries().length > 0) {
				for (AdGroupCriterion adGroupCriterion : page.getEntries()) {
					// Type names are compared as strings, so biddable criteria and other types are
					// skipped.
					if("NegativeAdGroupCriterion".equals(adGroupCriterion.getAdGroupCriterionType())){
						Criterion criterion=adGroupCriterion.getCriterion();	
						if("Keyword".equals(criterion.getCriterionType())){
							// The cast depends on the criterionType check just above; the full
							// name distinguishes it from the local data Keyword class.
							com.google.api.adwords.v201008.cm.Keyword keyword=(com.google.api.adwords.v201008.cm.Keyword) criterion;
							Keyword data=new Keyword();
							data.setKeywordId(keyword.getId()+"");
							data.setKeyword(keyword.getText());
							// Only EXACT, BROAD and PHRASE are mapped. Any other match type leaves
							// matchType unset, but the keyword is still added.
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

	public static void main(String[] args) throws Exception {
		GoogleConfig gc=new GoogleConfig("account@company.example","YOUR_PASSWORD","client@company.example");
		
		String unitId="1949248594";
		// main fetches the keywords for one fixed unit id and discards the returned list.
		new GetNegativeAdGroupCriterion(gc).get(unitId);
	}
}
