/*
 * Asks the targeting idea service for keyword ideas related to one seed keyword and returns up to
 * a requested number of distinct idea texts. The seed is sent as a broad-match keyword together
 * with a broad match-type search parameter. The service is asked for ten times the wanted count.
 * The loop keeps first-seen texts until that count is reached or the page runs out.
 */
package com.norlator.google.keyword;

import com.google.api.adwords.lib.AdWordsService;
import com.google.api.adwords.lib.AdWordsUser;
import com.google.api.adwords.lib.utils.MapUtils;
import com.google.api.adwords.v201008.cm.Keyword;
import com.google.api.adwords.v201008.cm.KeywordMatchType;
import com.google.api.adwords.v201008.cm.Paging;
import com.google.api.adwords.v201008.o.Attribute;
import com.google.api.adwords.v201008.o.AttributeType;
import com.google.api.adwords.v201008.o.IdeaType;
import com.google.api.adwords.v201008.o.KeywordAttribute;
import com.google.api.adwords.v201008.o.KeywordMatchTypeSearchParameter;
import com.google.api.adwords.v201008.o.LongAttribute;
import com.google.api.adwords.v201008.o.RelatedToKeywordSearchParameter;
import com.google.api.adwords.v201008.o.RequestType;
import com.google.api.adwords.v201008.o.SearchParameter;
import com.google.api.adwords.v201008.o.TargetingIdea;
import com.google.api.adwords.v201008.o.TargetingIdeaPage;
import com.google.api.adwords.v201008.o.TargetingIdeaSelector;
import com.google.api.adwords.v201008.o.TargetingIdeaServiceInterface;
import com.norlator.common.GoogleConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GetRelatedKeywords {

	GoogleConfig config;

	public GetRelatedKeywords(GoogleConfig config) {
		this.config = config;
	}
	
	/**
	 * 获取相关关键词
	 * 
	 * @param s_keyword
	 *            关键词
	 * @return
	 * @throws Exception
	 */
	public List<String> get(String s_keyword) throws Exception {
		// Defaults to ten results.
		return get(s_keyword, 10);
	}

	/**
	 * 获取相关关键词
	 * 
	 * @param s_keyword
	 *            关键词
	 * @param i_num
	 *            返回个数
	 * @return
	 * @throws Exception
	 */
	public List<String> get(String s_keyword, int i_num) throws Exception {
		List<String> list = new ArrayList<String>();
		AdWordsUser user = new AdWordsUser(config.getProperties());
		TargetingIdeaServiceInterface targetingIdeaService = (TargetingIdeaServiceInterface) user
				.getService(AdWordsService.V201008.TARGETING_IDEA_SERVICE);

		Keyword keyword = new Keyword();
		keyword.setText(s_keyword);
		// The seed is always sent as broad match; callers cannot choose another type.
		keyword.setMatchType(KeywordMatchType.BROAD);

		// Create selector.
		TargetingIdeaSelector selector = new TargetingIdeaSelector();
		selector.setRequestType(RequestType.IDEAS);
		selector.setIdeaType(IdeaType.KEYWORD);
		// Asks for the keyword text and the average targeted monthly searches of each idea; only
		// the text ends up in the returned list.
		selector.setRequestedAttributeTypes(new AttributeType[] { AttributeType.KEYWORD, AttributeType.AVERAGE_TARGETED_MONTHLY_SEARCHES, });

		// Set paging.
		Paging paging = new Paging();
		paging.setStartIndex(0);
		// Over-fetching leaves room for duplicate texts: for i_num 10 the request asks for 100
		// ideas, and the loop stops once 10 distinct texts are collected.
		paging.setNumberResults(10 * i_num);
		selector.setPaging(paging);

		// Create related to query search parameter.
		RelatedToKeywordSearchParameter relatedToKeywordSearchParameter = new RelatedToKeywordSearchParameter();
		relatedToKeywordSearchParameter.setKeywords(new Keyword[] { keyword, });

		KeywordMatchTypeSearchParameter keywordMatchTypeSearchParameter = new KeywordMatchTypeSearchParameter();
		keywordMatchTypeSearchParameter.setKeywordMatchTypes(new KeywordMatchType[] { KeywordMatchType.BROAD });

		// Both search parameters are sent together in the same selector.
		selector.setSearchParameters(new SearchParameter[] { relatedToKeywordSearchParameter, keywordMatchTypeSearchParameter });

		TargetingIdeaPage page = targetingIdeaService.get(selector);

		if (page.getEntries() != null && page.getEntries().length > 0) {
			for (TargetingIdea targetingIdea : page.getEntries()) {

				Map<AttributeType, Attribute> data = MapUtils.toMap(targetingIdea.getData());
				// Reassigns the seed variable to the idea's keyword; if the KEYWORD attribute is
				// absent, data.get returns null and this call throws NullPointerException.
				keyword = ((KeywordAttribute) data.get(AttributeType.KEYWORD)).getValue();
				((LongAttribute) data.get(AttributeType.AVERAGE_TARGETED_MONTHLY_SEARCHES)).getValue();
				
				// Texts are compared exactly, so ideas with the same words under another match
				// type collapse into one entry.
				if(!list.contains(keyword.getText())){
					list.add(keyword.getText());
				}
				
				// The size check follows each add, so the loop exits as soon as i_num texts are
				// held; with i_num of 0 the check never matches and every entry is scanned.
				if(list.size() == i_num){
					break;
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
			// Sample run printing up to ten ideas for one seed word.
			List<String> list = new GetRelatedKeywords(gc).get("电脑");
			
			for(String s : list){
				System.out.println(s);
			}

		} catch (Exception e) {
			e.printStackTrace();
			System.out.println(e.getMessage());
		}
	}

}
