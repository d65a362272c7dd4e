/*
 * Adds one keyword to an ad group through the AdWords v201008 ad group criterion service and
 * returns the new criterion id as text. The local keyword record is turned into a biddable
 * criterion with text, match type, destination URL, status and an optional max CPC bid. That
 * criterion is wrapped in a single ADD operation and sent with one mutate call. Each call builds
 * its own AdWordsUser from the config properties, so no service state is kept between calls.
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

public class AddAdGroupCriteria {

	/**
	 * Holds the account properties; it is read on every call and never reassigned after
	 * construction.
	 */
	GoogleConfig config;

	public AddAdGroupCriteria(GoogleConfig config) {
		this.config = config;
	}

	/**
	 * 添加关键词
	 * 
	 * @param data
	 * @return
	 * @throws Exception
	 */
	public String add(Keyword data) throws Exception {
		try {
			AdWordsUser user = new AdWordsUser(config.getProperties());
			AdGroupCriterionServiceInterface adGroupCriterionService = (AdGroupCriterionServiceInterface) user
					.getService(AdWordsService.V201008.ADGROUP_CRITERION_SERVICE);

			// The unit id must be a decimal number; a non-numeric or null value throws here and
			// leaves through the generic catch below.
			long adGroupId = Long.parseLong(data.getUnitId());

			// build keyword
			com.google.api.adwords.v201008.cm.Keyword keyword = new com.google.api.adwords.v201008.cm.Keyword();
			keyword.setText(data.getKeyword());
			// A null match type falls back to broad, while a label other than the three shown
			// leaves the match type unset on the request.
			if (data.getMatchType() == null || "广泛".equals(data.getMatchType())) {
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
			keywordBiddableAdGroupCriterion.setDestinationUrl(data.getLinkUrl());
			// 设置暂停信息
			if (data.getPause() != null && data.getPause() == true) {
				keywordBiddableAdGroupCriterion.setUserStatus(UserStatus.PAUSED);
			} else {
				keywordBiddableAdGroupCriterion.setUserStatus(UserStatus.ACTIVE);
			}
			// 设置出价信息
			if (data.getPrice() != null) {
				ManualCPCAdGroupCriterionBids bids = new ManualCPCAdGroupCriterionBids();
				// The price is scaled by one million and rounded, so 2.51 becomes a money amount
				// of 2510000; a null price sends no bids object at all.
				bids.setMaxCpc(new Bid(new Money(null, (long) Math.round(data.getPrice() * 1000000))));
				keywordBiddableAdGroupCriterion.setBids(bids);
			}

			// build add operation for keywords
			AdGroupCriterionOperation keywordAdGroupCriterionOperation = new AdGroupCriterionOperation();
			keywordAdGroupCriterionOperation.setOperand(keywordBiddableAdGroupCriterion);
			keywordAdGroupCriterionOperation.setOperator(Operator.ADD);

			AdGroupCriterionOperation[] operations = new AdGroupCriterionOperation[] { keywordAdGroupCriterionOperation };

			AdGroupCriterionReturnValue result = adGroupCriterionService.mutate(operations);

			// Return the id of the added keyword.
			AdGroupCriterion[] value = null;
			// An absent or empty result yields an empty string rather than null; otherwise only
			// the first returned criterion is read, matching the single operation sent.
			if (result == null || result.getValue() == null || (value = result.getValue()).length == 0) {
				return "";
			} else {
				AdGroupCriterion adGroupCriterionResult = value[0];
				return adGroupCriterionResult.getCriterion().getId() + "";
			}
		} catch (ApiException e) {
			// API errors are rethrown with their first message only, so callers see a plain
			// Exception and lose the original type and cause.
			throw new Exception(e.getMessage1());
		} catch (Exception e) {
			// Any other failure, including a bad unit id, is printed and rewrapped the same way.
			e.printStackTrace();
			throw new Exception(e.getMessage());
		}
	}

	public static void main(String[] args) throws Exception {
		// Sample run that adds an exact-match, active keyword bid at 2.51 to one ad group and
		// prints the returned id.
		GoogleConfig gc = new GoogleConfig("user@company.example", "PASSWORD", "client@company.example");
		Keyword data = new Keyword();
		data.setKeyword("关键词测试1");
		data.setLinkUrl("http://www.company.example");
		data.setMatchType("精确");
		data.setPause(false);
		data.setPrice(2.51f);
		data.setUnitId("1873947034");

		String keywordId = new AddAdGroupCriteria(gc).add(data);
		System.out.println(keywordId);
	}
}
