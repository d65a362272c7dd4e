/*
 * Reads keywords from the ad group criterion service and maps each one onto the local Keyword
 * record. The query map chooses the scope by keyword, ad group or campaign id. KeywordUtil turns
 * each returned criterion into price, text, URL, pause flag, status, bid type and match type.
 * Entries without text or with a price not above zero are dropped.
 */
package com.norlator.google.keyword;

import com.google.api.adwords.lib.AdWordsService;
import com.google.api.adwords.lib.AdWordsUser;
import com.google.api.adwords.v201008.cm.AdGroupCriterion;
import com.google.api.adwords.v201008.cm.AdGroupCriterionIdFilter;
import com.google.api.adwords.v201008.cm.AdGroupCriterionPage;
import com.google.api.adwords.v201008.cm.AdGroupCriterionSelector;
import com.google.api.adwords.v201008.cm.AdGroupCriterionServiceInterface;
import com.norlator.common.GoogleConfig;
import com.norlator.data.Keyword;
import com.norlator.google.util.KeywordUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GetKeywordById {

	GoogleConfig config;

	public GetKeywordById(GoogleConfig config) {
		this.config = config;
	}

	/**
	 * 根据查询条件查询关键词
	 * 
	 * @param query
	 * @return
	 * @throws Exception
	 */
	public List<Keyword> get(Map<String, String> query) throws Exception {
		List<com.norlator.data.Keyword> list = new ArrayList<com.norlator.data.Keyword>();
		AdWordsUser user = new AdWordsUser(config.getProperties());
		AdGroupCriterionServiceInterface adGroupCriterionService = (AdGroupCriterionServiceInterface) user
				.getService(AdWordsService.V201008.ADGROUP_CRITERION_SERVICE);

		// All supplied ids are set on this one filter object rather than on separate filters; each
		// value must parse as a long or a NumberFormatException propagates.
		AdGroupCriterionIdFilter idFilter = new AdGroupCriterionIdFilter();
		if (query.get("keywordId") != null) {
			idFilter.setCriterionId(Long.parseLong(query.get("keywordId")));
		}
		if (query.get("unitId") != null) {
			idFilter.setAdGroupId(Long.parseLong(query.get("unitId")));
		}
		if (query.get("planId") != null) {
			idFilter.setCampaignId(Long.parseLong(query.get("planId")));
		}

		AdGroupCriterionSelector selector = new AdGroupCriterionSelector();
		// The filter is attached only when at least one id key is present; an empty query sends a
		// selector with no id filter and no paging.
		if (query.get("keywordId") != null || query.get("unitId") != null || query.get("planId") != null) {
			selector.setIdFilters(new AdGroupCriterionIdFilter[] { idFilter });
		}

		AdGroupCriterionPage page = adGroupCriterionService.get(selector);

		// Null or empty entries give an empty list, never null.
		if (page.getEntries() != null && page.getEntries().length > 0) {
			for (AdGroupCriterion adGroupCriterion : page.getEntries()) {
				com.norlator.data.Keyword data = new com.norlator.data.Keyword();
				data.setUnitId(adGroupCriterion.getAdGroupId() + "");
				data.setKeywordId(adGroupCriterion.getCriterion().getId() + "");
				data.setPrice(KeywordUtil.getPrice(adGroupCriterion));
				data.setKeyword(KeywordUtil.getKeyword(adGroupCriterion));
				data.setLinkUrl(KeywordUtil.getLinkURL(adGroupCriterion));
				data.setPause(KeywordUtil.getPause(adGroupCriterion));
				data.setStatus(KeywordUtil.getStatus(adGroupCriterion));
				data.setBidding_strategy(KeywordUtil.getBidType(adGroupCriterion));
				data.setMatchType(KeywordUtil.getMatchType(adGroupCriterion));

				// 过滤没有关键词或出价不大于0的数据
				if (data.getKeyword() != null && data.getPrice() > 0) {
					list.add(data);
				}
			}
		} else {
			return list;
		}

		return list;
	}

	public static void main(String[] args) throws Exception {
		try {
			GoogleConfig gc = new GoogleConfig("user@company.example", "PASSWORD", "client@company.example");
			Map<String, String> query = new HashMap<String, String>();
			// Sample run that lists the keywords of one campaign by its plan id.
			query.put("planId", "62738914");

			List<Keyword> list = new GetKeywordById(gc).get(query);

			for (com.norlator.data.Keyword data : list) {
				System.out.println(data.getKeyword());
			}

		} catch (Exception e) {
			e.printStackTrace();
			System.out.println(e.getMessage());
		}
	}
}
