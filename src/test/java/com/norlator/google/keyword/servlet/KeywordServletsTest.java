/*
 * Adds, reads and updates keywords through the keyword servlets in a fresh campaign and ad group
 * for each test. It checks the defaults filled in on read, which criteria a read drops, and that
 * updates keep the fields they leave out.
 */
package com.norlator.google.keyword.servlet;

import static com.norlator.google.GoogleCall.call;
import static com.norlator.google.GoogleCall.popedom;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.api.adwords.lib.AdWordsService;
import com.google.api.adwords.lib.AdWordsUser;
import com.google.api.adwords.v201008.cm.AdGroupCriterionOperation;
import com.google.api.adwords.v201008.cm.AdGroupCriterionServiceInterface;
import com.google.api.adwords.v201008.cm.BiddableAdGroupCriterion;
import com.google.api.adwords.v201008.cm.Criterion;
import com.google.api.adwords.v201008.cm.Operator;
import com.norlator.common.GoogleConfig;
import com.norlator.common.JSONSimpler;
import com.norlator.common.Response;
import com.norlator.data.Keyword;
import com.norlator.google.GoogleCall;
import com.norlator.google.unit.AddNegativeAdGroupCriterion;

import org.junit.Before;
import org.junit.Test;

public class KeywordServletsTest {

	private final GoogleConfig gc = GoogleCall.account();

	private String planId;

	private String unitId;

	/**
	 * Runs before each test, so each test reads only the criteria it adds itself.
	 */
	@Before
	public void addUnit() throws Exception {
		String[] ids = GoogleCall.planAndUnit(gc, "关键词");
		planId = ids[0];
		unitId = ids[1];
	}

	/**
	 * The message of a successful add is the new keyword's id.
	 */
	private String addKeyword(String json) throws Exception {
		Response r = call(new AddKeywordInfoServlet(), "popedom", popedom(gc), "keyword", json);
		assertTrue(r.getMessage(), r.isSuccess());
		return r.getMessage();
	}

	private Keyword[] get(String... params) throws Exception {
		Response r = call(new GetKeywordByIdServlet(), params);
		assertTrue(r.getMessage(), r.isSuccess());
		return JSONSimpler.fromJson(r.getMessage(), Keyword[].class);
	}

	@Test
	public void addKeywordInfoStoresTheKeyword() throws Exception {
		String id = addKeyword("{\"unitId\":\"" + unitId + "\",\"keyword\":\"笔记本电脑\",\"matchType\":\"精确\",\"price\":2.51,\"linkUrl\":\"http://a.example/\"}");
		Keyword k = get("popedom", popedom(gc), "keywordId", id)[0];
		assertEquals("笔记本电脑", k.getKeyword());
		assertEquals("精确", k.getMatchType());
		assertEquals(2.51f, k.getPrice(), 0);
		assertEquals("http://a.example/", k.getLinkUrl());
		// The keyword's status, its CPC bidding strategy and its unpaused state are all filled in
		// although the add did not send them.
		assertEquals("有效", k.getStatus());
		assertEquals("CPC", k.getBidding_strategy());
		assertEquals(false, k.getPause());
	}

	@Test
	public void getKeywordByIdDropsCriteriaWithNoTextOrNoPrice() throws Exception {
		String priced = addKeyword("{\"unitId\":\"" + unitId + "\",\"keyword\":\"电脑\",\"price\":1}");
		// This keyword has no price, and the read below drops it.
		addKeyword("{\"unitId\":\"" + unitId + "\",\"keyword\":\"无出价\"}");
		// A negative criterion in the same ad group must not be counted as a keyword either.
		new AddNegativeAdGroupCriterion(gc).add(unitId, new String[] { "否定" }, null);
		// A criterion that is no keyword has no text, even with a bid.
		BiddableAdGroupCriterion other = new BiddableAdGroupCriterion();
		other.setAdGroupId(Long.parseLong(unitId));
		other.setCriterion(new Criterion());
		AdGroupCriterionOperation op = new AdGroupCriterionOperation();
		op.setOperand(other);
		op.setOperator(Operator.ADD);
		((AdGroupCriterionServiceInterface) new AdWordsUser(gc.getProperties()).getService(AdWordsService.V201008.ADGROUP_CRITERION_SERVICE))
				.mutate(new AdGroupCriterionOperation[] { op });
		// Of the four criteria in the ad group, only the priced text keyword is left after the
		// read.
		Keyword[] found = get("popedom", popedom(gc), "unitId", unitId, "planId", planId);
		assertEquals(1, found.length);
		assertEquals(priced, found[0].getKeywordId());
		// No match type was sent for that keyword, so it reads back as the broad-match label.
		assertEquals("广泛", found[0].getMatchType());
	}

	@Test
	public void updateKeywordInfoChangesTheKeyword() throws Exception {
		String id = addKeyword("{\"unitId\":\"" + unitId + "\",\"keyword\":\"手机\",\"matchType\":\"广泛\",\"price\":1}");
		// This update sends no price, so the price of 1 set on add must remain.
		Response r = call(new UpdateKeywordInfoServlet(), "popedom", popedom(gc), "keyword", "{\"unitId\":\"" + unitId + "\",\"keywordId\":\"" + id
				+ "\",\"keyword\":\"智能手机\",\"matchType\":\"短语\",\"pause\":true}");
		assertEquals(id, r.getMessage());
		Keyword k = get("popedom", popedom(gc), "keywordId", id)[0];
		assertEquals("智能手机", k.getKeyword());
		assertEquals("短语", k.getMatchType());
		assertEquals(true, k.getPause());
		assertEquals(1f, k.getPrice(), 0);
		// This second update leaves out the pause flag, and the flag stays true from the first
		// update.
		r = call(new UpdateKeywordInfoServlet(), "popedom", popedom(gc), "keyword", "{\"unitId\":\"" + unitId + "\",\"keywordId\":\"" + id
				+ "\",\"keyword\":\"智能手机\",\"matchType\":\"短语\",\"price\":2}");
		assertEquals(id, r.getMessage());
		assertEquals(true, get("popedom", popedom(gc), "keywordId", id)[0].getPause());
	}

	@Test
	public void updateKeywordPriceShowsInGetKeywordById() throws Exception {
		String id = addKeyword("{\"unitId\":\"" + unitId + "\",\"keyword\":\"平板\",\"price\":1}");
		// UpdateKeywordServlet is given only the ids and a price.
		Response r = call(new UpdateKeywordServlet(), "popedom", popedom(gc), "keyword", "{\"unitId\":\"" + unitId + "\",\"keywordId\":\"" + id + "\",\"price\":3.3}");
		assertTrue(r.getMessage(), r.isSuccess());
		Keyword k = get("popedom", popedom(gc), "keywordId", id)[0];
		assertEquals(3.3f, k.getPrice(), 0);
		// The keyword text is untouched by the price update.
		assertEquals("平板", k.getKeyword());
	}
}
