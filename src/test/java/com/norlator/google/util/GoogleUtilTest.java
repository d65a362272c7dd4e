/*
 * Unit tests for the static helpers PlanUtil, UnitUtil and KeywordUtil, which convert between
 * AdWords v201008 objects and the project's data and display labels without any service call.
 * Money travels as micros, one millionth of a currency unit, so the helpers multiply or divide by
 * 1,000,000. Each test builds the AdWords objects by hand and checks the values or labels read
 * from them.
 */
package com.norlator.google.util;

import static org.junit.Assert.assertEquals;

import com.google.api.adwords.v201008.cm.AdGroup;
import com.google.api.adwords.v201008.cm.AdGroupStatus;
import com.google.api.adwords.v201008.cm.Bid;
import com.google.api.adwords.v201008.cm.BiddableAdGroupCriterion;
import com.google.api.adwords.v201008.cm.Budget;
import com.google.api.adwords.v201008.cm.Campaign;
import com.google.api.adwords.v201008.cm.CampaignServingStatus;
import com.google.api.adwords.v201008.cm.CampaignStatus;
import com.google.api.adwords.v201008.cm.Keyword;
import com.google.api.adwords.v201008.cm.KeywordMatchType;
import com.google.api.adwords.v201008.cm.ManualCPCAdGroupBids;
import com.google.api.adwords.v201008.cm.ManualCPCAdGroupCriterionBids;
import com.google.api.adwords.v201008.cm.Money;
import com.google.api.adwords.v201008.cm.NegativeAdGroupCriterion;
import com.google.api.adwords.v201008.cm.SystemServingStatus;
import com.google.api.adwords.v201008.cm.UserStatus;
import com.norlator.data.Plan;

import org.junit.Test;

public class GoogleUtilTest {

	@Test
	public void planBudgetGoesToMicrosAndBack() {
		Plan plan = new Plan();
		plan.setBudget(12.5f);
		Budget budget = PlanUtil.setBudget(plan);
		// 12.5 × 1,000,000 = 12,500,000 micros.
		assertEquals(12500000L, (long) budget.getAmount().getMicroAmount());
		Campaign campaign = new Campaign();
		campaign.setBudget(budget);
		assertEquals(12.5f, PlanUtil.getBudget(campaign), 0);
		// A Plan whose budget was never set yields no Budget at all, not a zero amount.
		assertEquals(null, PlanUtil.setBudget(new Plan()));
	}

	@Test
	public void planStatusAndPauseLabels() {
		Campaign campaign = new Campaign();
		// A serving status of SERVING reads as 有效, and ENDED as 无效.
		campaign.setServingStatus(CampaignServingStatus.SERVING);
		assertEquals("有效", PlanUtil.getStatus(campaign));
		campaign.setServingStatus(CampaignServingStatus.ENDED);
		assertEquals("无效", PlanUtil.getStatus(campaign));
		// A deleted campaign counts as paused.
		campaign.setStatus(CampaignStatus.DELETED);
		assertEquals(true, PlanUtil.getPause(campaign));
		// A Plan with no pause set maps to ACTIVE.
		assertEquals(CampaignStatus.ACTIVE, PlanUtil.setPause(new Plan()));
	}

	@Test
	public void unitMaxPriceComesFromMicros() {
		AdGroup adGroup = new AdGroup();
		ManualCPCAdGroupBids bids = new ManualCPCAdGroupBids();
		// The Money has a null currency code and 300000 micros, which reads as 0.3.
		bids.setKeywordMaxCpc(new Bid(new Money(null, 300000L)));
		adGroup.setBids(bids);
		// A deleted ad group reports pause as true.
		adGroup.setStatus(AdGroupStatus.DELETED);
		assertEquals(0.3f, UnitUtil.getMaxPrice(adGroup), 0);
		assertEquals("CPC", UnitUtil.getBidType(adGroup));
		assertEquals(true, UnitUtil.getPause(adGroup));
	}

	@Test
	public void keywordPriceBidAndStatusLabels() {
		Keyword keyword = new Keyword();
		keyword.setText("鲜花");
		keyword.setMatchType(KeywordMatchType.PHRASE);
		BiddableAdGroupCriterion c = new BiddableAdGroupCriterion();
		c.setCriterion(keyword);
		c.setUserStatus(UserStatus.PAUSED);
		ManualCPCAdGroupCriterionBids bids = new ManualCPCAdGroupCriterionBids();
		c.setBids(bids);
		// Bids without a maxCpc give a price of 0, not an error.
		assertEquals(0f, KeywordUtil.getPrice(c), 0);
		// 1,500,000 micros / 1,000,000 = 1.5.
		bids.setMaxCpc(new Bid(new Money(null, 1500000L)));
		assertEquals(1.5f, KeywordUtil.getPrice(c), 0);
		assertEquals("CPC", KeywordUtil.getBidType(c));
		assertEquals("短语", KeywordUtil.getMatchType(c));
		assertEquals(true, KeywordUtil.getPause(c));
		// With no system serving status set, the status label is the empty string.
		assertEquals("", KeywordUtil.getStatus(c));
		c.setSystemServingStatus(SystemServingStatus.RARELY_SERVED);
		assertEquals("搜索量过低", KeywordUtil.getStatus(c));
		c.setSystemServingStatus(SystemServingStatus.ELIGIBLE);
		assertEquals("有效", KeywordUtil.getStatus(c));
		// A negative criterion carries no bids: price 0, empty bid type, always paused, no link
		// URL.
		NegativeAdGroupCriterion negative = new NegativeAdGroupCriterion();
		negative.setCriterion(keyword);
		assertEquals(0f, KeywordUtil.getPrice(negative), 0);
		assertEquals("", KeywordUtil.getBidType(negative));
		assertEquals(true, KeywordUtil.getPause(negative));
		assertEquals(null, KeywordUtil.getLinkURL(negative));
	}
}
