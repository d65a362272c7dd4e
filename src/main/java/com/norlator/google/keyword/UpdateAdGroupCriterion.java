/*
 * Sends a SET operation for one existing keyword through the ad group criterion service and
 * returns the id of the updated criterion as text. The request is built like the add path in this
 * package. Unlike that path, blank or unrecognised values leave request fields unset instead of
 * falling back to broad match or ACTIVE. Each call builds its own AdWordsUser from the config
 * properties.
 */
package com.norlator.google.keyword;

import com.google.api.adwords.lib.AdWordsService;
import com.google.api.adwords.lib.AdWordsUser;
import com.google.api.adwords.v201008.cm.AdGroupCriterion;
import com.google.api.adwords.v201008.cm.AdGroupCriterionOperation;
import com.google.api.adwords.v201008.cm.AdGroupCriterionReturnValue;
import com.google.api.adwords.v201008.cm.AdGroupCriterionServiceInterface;
import com.google.api.adwords.v201008.cm.ApiException;
import com.google.api.adwords.v201008.cm.Bid;
import com.google.api.adwords.v201008.cm.BiddableAdGroupCriterion;
import com.google.api.adwords.v201008.cm.KeywordMatchType;
import com.google.api.adwords.v201008.cm.ManualCPCAdGroupCriterionBids;
import com.google.api.adwords.v201008.cm.Money;
import com.google.api.adwords.v201008.cm.Operator;
import com.google.api.adwords.v201008.cm.UserStatus;
import com.norlator.common.GoogleConfig;
import com.norlator.data.Keyword;

/**
 * Changes an existing keyword with a SET operation. Only the fields present on the local record
 * are sent.
 */
public class UpdateAdGroupCriterion {

	GoogleConfig config;

	public UpdateAdGroupCriterion(GoogleConfig config) {
		this.config = config;
	}

	public String update(Keyword data) throws Exception {
		try {
			AdWordsUser user = new AdWordsUser(config.getProperties());
			AdGroupCriterionServiceInterface adGroupCriterionService = (AdGroupCriterionServiceInterface) user
					.getService(AdWordsService.V201008.ADGROUP_CRITERION_SERVICE);

			// Both the unit id and the keyword id must be numeric, since the SET operation targets
			// this pair; a parse failure surfaces through the generic catch.
			long adGroupId = Long.parseLong(data.getUnitId());
			long criterionId = Long.parseLong(data.getKeywordId());

			// build keyword
			com.google.api.adwords.v201008.cm.Keyword keyword = new com.google.api.adwords.v201008.cm.Keyword();
			keyword.setId(criterionId);
			// An empty string is treated like null, and then no text is set.
			if (data.getKeyword() != null && !data.getKeyword().equals("")) {
				keyword.setText(data.getKeyword());
			}
			// There is no default here: a null or unrecognised label leaves the match type unset,
			// whereas the add path sends BROAD for null.
			if ("广泛".equals(data.getMatchType())) {
				keyword.setMatchType(KeywordMatchType.BROAD);
			} else if ("短语".equals(data.getMatchType())) {
				keyword.setMatchType(KeywordMatchType.PHRASE);
			} else if ("精确".equals(data.getMatchType())) {
				keyword.setMatchType(KeywordMatchType.EXACT);
			}

			// build ad group criterion (kweyword)
			BiddableAdGroupCriterion keywordBiddableAdGroupCriterion = new BiddableAdGroupCriterion();
			keywordBiddableAdGroupCriterion.setAdGroupId(adGroupId);
			keywordBiddableAdGroupCriterion.setCriterion(keyword);
			if (data.getLinkUrl() != null && !data.getLinkUrl().equals("")) {
				keywordBiddableAdGroupCriterion.setDestinationUrl(data.getLinkUrl());
			}
			// 设置暂停信息
			if (data.getPause() != null && data.getPause() == true) {
				keywordBiddableAdGroupCriterion.setUserStatus(UserStatus.PAUSED);
			} else if (data.getPause() != null) {
				keywordBiddableAdGroupCriterion.setUserStatus(UserStatus.ACTIVE);
			}
			if (data.getPrice() != null) {
				ManualCPCAdGroupCriterionBids bids = new ManualCPCAdGroupCriterionBids();
				// Same scaling as the add path, so a price of 2.51 becomes 2510000; a null price
				// sends no bids object.
				bids.setMaxCpc(new Bid(new Money(null, (long) Math.round(data.getPrice() * 1000000))));
				keywordBiddableAdGroupCriterion.setBids(bids);
			}

			// build set operation for keywords
			AdGroupCriterionOperation keywordAdGroupCriterionOperation = new AdGroupCriterionOperation();
			keywordAdGroupCriterionOperation.setOperand(keywordBiddableAdGroupCriterion);
			keywordAdGroupCriterionOperation.setOperator(Operator.SET);

			AdGroupCriterionOperation[] operations = new AdGroupCriterionOperation[] { keywordAdGroupCriterionOperation };

			AdGroupCriterionReturnValue result = adGroupCriterionService.mutate(operations);

			// Return the id of the first updated keyword.
			if (result == null || result.getValue() == null) {
				return "";
			} else {
				// Entries that are not BiddableAdGroupCriterion are skipped; the first biddable
				// one supplies the id, and an empty string is returned if none is found.
				for (AdGroupCriterion adGroupCriterionResult : result.getValue()) {
					if (adGroupCriterionResult instanceof BiddableAdGroupCriterion) {
						BiddableAdGroupCriterion biddableAdGroupCriterion = (BiddableAdGroupCriterion) adGroupCriterionResult;
						return biddableAdGroupCriterion.getCriterion().getId() + "";
					}
				}
				return "";
			}
		} catch (ApiException e) {
			// ApiException keeps only its first message; other errors are printed and rewrapped,
			// dropping the original type and cause.
			throw new Exception(e.getMessage1());
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception(e.getMessage());
		}
	}

	public static void main(String[] args) throws Exception {
		// Sample run that updates one keyword to exact match, active status, a bid of 2.51 and a
		// new URL, then prints the returned id.
		GoogleConfig gc = new GoogleConfig("user@company.example", "PASSWORD", "client@company.example");
		Keyword data = new Keyword();
		data.setKeyword("关键词测试1");
		data.setLinkUrl("http://www.company.example");
		data.setMatchType("精确");
		data.setPause(false);
		data.setPrice(2.51f);
		data.setUnitId("1873947034");
		data.setKeywordId("6823541027");

		String keywordId = new UpdateAdGroupCriterion(gc).update(data);
		System.out.println(keywordId);
	}
}
