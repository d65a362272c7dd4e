/*
 * Tests the unit (ad group) servlets through GoogleCall.call. A campaign is created before each
 * test directly with AddCampaign rather than through a servlet. The addUnit helper returns the new
 * unit id. The getUnits helper prepends the popedom pair to the caller's name/value pairs and
 * parses the reply as a Unit array. The tests cover filtering by plan and unit id, price
 * conversion, partial updates, negative words, and the error for an unknown plan.
 */
package com.norlator.google.unit.servlet;

import static com.norlator.google.GoogleCall.call;
import static com.norlator.google.GoogleCall.popedom;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norlator.common.GoogleConfig;
import com.norlator.common.JSONSimpler;
import com.norlator.common.Response;
import com.norlator.data.Keyword;
import com.norlator.data.Plan;
import com.norlator.data.Unit;
import com.norlator.google.GoogleCall;
import com.norlator.google.plan.AddCampaign;

import org.junit.Before;
import org.junit.Test;

public class UnitServletsTest {

	private final GoogleConfig gc = GoogleCall.account();

	/**
	 * Set fresh by addPlan before every test, so each test's units sit under a plan of their own.
	 */
	private String planId;

	@Before
	public void addPlan() throws Exception {
		Plan plan = new Plan();
		plan.setPlanName("单元计划");
		plan.setBudget(100);
		// AddCampaign.add returns the new campaign id, which units name as their planId.
		planId = new AddCampaign(gc).add(plan);
	}

	private String addUnit(String json) throws Exception {
		Response r = call(new AddUnitServlet(), "popedom", popedom(gc), "unit", json);
		assertTrue(r.getMessage(), r.isSuccess());
		return r.getMessage();
	}

	private Unit[] getUnits(String... params) throws Exception {
		// Two extra slots hold the popedom pair. Callers must pass params as whole name/value
		// pairs.
		String[] all = new String[params.length + 2];
		all[0] = "popedom";
		all[1] = popedom(gc);
		System.arraycopy(params, 0, all, 2, params.length);
		Response r = call(new GetUnitByIdServlet(), all);
		assertTrue(r.getMessage(), r.isSuccess());
		return JSONSimpler.fromJson(r.getMessage(), Unit[].class);
	}

	@Test
	public void addUnitStoresTheAdGroupUnderItsPlan() throws Exception {
		String id = addUnit("{\"planId\":\"" + planId + "\",\"unitName\":\"单元一\",\"maxPrice\":0.31,\"pause\":true}");
		// Exactly one unit is expected because the plan was created just for this test.
		Unit[] units = getUnits("planId", planId);
		assertEquals(1, units.length);
		assertEquals(id, units[0].getUnitId());
		assertEquals("单元一", units[0].getUnitName());
		assertEquals(true, units[0].getPause());
	}

	@Test
	public void getUnitByIdGivesPlanNameAndMaxPriceBackFromMicros() throws Exception {
		addUnit("{\"planId\":\"" + planId + "\",\"unitName\":\"甲\",\"maxPrice\":1}");
		String id = addUnit("{\"planId\":\"" + planId + "\",\"unitName\":\"乙\",\"maxPrice\":0.31}");
		// Both filters are given, and only unit 乙 matches, although 甲 shares the plan.
		Unit[] units = getUnits("unitId", id, "planId", planId);
		assertEquals(1, units.length);
		assertEquals(planId, units[0].getPlanId());
		assertEquals("单元计划", units[0].getPlanName());
		// With a delta of 0, the price must come back from micros (0.31 is 310000) as exactly the
		// float 0.31f.
		assertEquals(0.31f, units[0].getMaxPrice(), 0);
		assertEquals("CPC", units[0].getBidding_strategy());
		assertEquals(false, units[0].getPause());
	}

	@Test
	public void updateUnitChangesPriceAndNameAndAddsNegatives() throws Exception {
		String id = addUnit("{\"planId\":\"" + planId + "\",\"unitName\":\"旧\",\"maxPrice\":1,\"pause\":true}");
		// The update omits pause, and the unit stays paused, so fields missing from the JSON keep
		// their values.
		Response r = call(new UpdateUnitServlet(), "popedom", popedom(gc), "unit",
				"{\"unitId\":\"" + id + "\",\"unitName\":\"新\",\"maxPrice\":2.05,\"exactNegativeWords\":[\"回收\"]}");
		assertEquals(id, r.getMessage());
		Unit unit = getUnits("unitId", id)[0];
		assertEquals("新", unit.getUnitName());
		assertEquals(2.05f, unit.getMaxPrice(), 0);
		assertEquals(true, unit.getPause());
		// This is the unit package's GetNegativeWordsServlet, which is keyed by unitId.
		r = call(new GetNegativeWordsServlet(), "popedom", popedom(gc), "unitId", id);
		assertEquals("精确", JSONSimpler.fromJson(r.getMessage(), Keyword[].class)[0].getMatchType());
	}

	@Test
	public void getNegativeWordsGivesTheAdGroupsWordsWithTheirMatchLabels() throws Exception {
		String id = addUnit("{\"planId\":\"" + planId + "\",\"unitName\":\"否\",\"maxPrice\":1,"
				+ "\"negativeWords\":[\"免费\"],\"exactNegativeWords\":[\"下载\",\"破解\"]}");
		// The second unit's word must not leak into the first unit's list, so the count stays 3.
		addUnit("{\"planId\":\"" + planId + "\",\"unitName\":\"别的\",\"maxPrice\":1,\"negativeWords\":[\"其他\"]}");
		Response r = call(new GetNegativeWordsServlet(), "popedom", popedom(gc), "unitId", id);
		Keyword[] words = JSONSimpler.fromJson(r.getMessage(), Keyword[].class);
		assertEquals(3, words.length);
		// Broad words come first, then exact words in their given order.
		assertEquals("免费", words[0].getKeyword());
		assertEquals("广泛", words[0].getMatchType());
		assertEquals("下载", words[1].getKeyword());
		assertEquals("精确", words[1].getMatchType());
		assertEquals("精确", words[2].getMatchType());
	}

	@Test
	public void unknownPlanIdGivesTheErrorResponse() throws Exception {
		// Campaign 7 does not exist, and the error text names campaignId.
		Response r = call(new AddUnitServlet(), "popedom", popedom(gc), "unit", "{\"planId\":\"7\",\"unitName\":\"x\",\"maxPrice\":1}");
		assertFalse(r.isSuccess());
		assertTrue(r.getMessage(), r.getMessage().contains("campaignId"));
	}
}
