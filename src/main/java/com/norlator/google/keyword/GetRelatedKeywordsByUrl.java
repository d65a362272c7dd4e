/*
 * Asks the targeting idea service for keyword ideas drawn from one web address and returns up to a
 * requested number of distinct keyword texts. Only the KEYWORD attribute is requested, and the
 * loop reads each idea's first data entry as that keyword.
 */
package com.norlator.google.keyword;

import com.google.api.adwords.lib.AdWordsService;
import com.google.api.adwords.lib.AdWordsUser;
import com.google.api.adwords.v201008.cm.Keyword;
import com.google.api.adwords.v201008.cm.Paging;
import com.google.api.adwords.v201008.o.AttributeType;
import com.google.api.adwords.v201008.o.IdeaType;
import com.google.api.adwords.v201008.o.KeywordAttribute;
import com.google.api.adwords.v201008.o.RelatedToUrlSearchParameter;
import com.google.api.adwords.v201008.o.RequestType;
import com.google.api.adwords.v201008.o.SearchParameter;
import com.google.api.adwords.v201008.o.TargetingIdea;
import com.google.api.adwords.v201008.o.TargetingIdeaPage;
import com.google.api.adwords.v201008.o.TargetingIdeaSelector;
import com.google.api.adwords.v201008.o.TargetingIdeaServiceInterface;
import com.norlator.common.GoogleConfig;

import java.util.ArrayList;
import java.util.List;

public class GetRelatedKeywordsByUrl {

	GoogleConfig config;

	public GetRelatedKeywordsByUrl(GoogleConfig config) {
		this.config = config;
	}
	
	/**
	 * 获取相关关键词
	 * 
	 * @param url --关键词所在的url
	 * @return
	 * @throws Exception
	 */
	public List<String> get(String url) throws Exception {
		// Defaults to ten results.
		return get(url, 10);
	}

	/**
	 * 获取相关关键词
	 * 
	 * @param url
	 *            关键词所在的url
	 * @param i_num
	 *            返回个数
	 * @return
	 * @throws Exception
	 */
	public List<String> get(String url, int i_num) throws Exception {
		List<String> list = new ArrayList<String>();
		AdWordsUser user = new AdWordsUser(config.getProperties());
		TargetingIdeaServiceInterface targetingIdeaService = (TargetingIdeaServiceInterface) user
				.getService(AdWordsService.V201008.TARGETING_IDEA_SERVICE);

		// Create selector.
		TargetingIdeaSelector selector = new TargetingIdeaSelector();
		selector.setRequestType(RequestType.IDEAS);
		selector.setIdeaType(IdeaType.KEYWORD);
		// Requesting a single attribute type is what getData()[0] below depends on; adding another
		// type here could put a different attribute first and break the cast.
		selector.setRequestedAttributeTypes(new AttributeType[] { AttributeType.KEYWORD});

		// Set paging.
		Paging paging = new Paging();
		paging.setStartIndex(0);
		// Asks for three times the wanted count to allow for duplicate texts; for i_num 10 that is
		// 30 ideas.
		paging.setNumberResults(i_num * 3);
		selector.setPaging(paging);

		// Create related to url search parameter.
		RelatedToUrlSearchParameter relatedToUrlSearchParameter = new RelatedToUrlSearchParameter();
		relatedToUrlSearchParameter.setUrls(new String[]{url});
		// Sub-URLs under the given address are not included in the search.
		relatedToUrlSearchParameter.setIncludeSubUrls(false);

		selector.setSearchParameters(new SearchParameter[] { relatedToUrlSearchParameter });

		TargetingIdeaPage page = targetingIdeaService.get(selector);

		if (page.getEntries() != null && page.getEntries().length > 0) {
			for (TargetingIdea targetingIdea : page.getEntries()) {
				
				// Throws ClassCastException if the first attribute value is not a
				// KeywordAttribute.
				Keyword keyword = ((KeywordAttribute) targetingIdea.getData()[0].getValue()).getValue();
				
				// Exact-text duplicates are skipped; fewer than i_num texts come back when the
				// page runs out first.
				if(!list.contains(keyword.getText())){
					list.add(keyword.getText());
				}
				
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
			// Sample run printing up to ten ideas for one site.
			List<String> list = new GetRelatedKeywordsByUrl(gc).get("http://www.taobao.com");
			
			for(String s : list){
				System.out.println(s);
			}

		} catch (Exception e) {
			e.printStackTrace();
			System.out.println(e.getMessage());
		}
	}

}
