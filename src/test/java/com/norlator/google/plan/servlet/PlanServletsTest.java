/*
 * Tests the plan servlets end to end through GoogleCall.call, which takes a servlet followed by
 * name/value parameter pairs and returns a Response. Every request carries a "popedom" pair built
 * from the account config. The addPlan and getPlan helpers assert success and unwrap the result:
 * an add returns the new plan id as its message, which later calls pass back as planId. A get
 * returns a JSON array of Plan that must hold exactly one entry. The tests cover round trips of
 * fields, filtering by id, partial updates, negative-word labels and the error for an unknown id.
 */
package com.norlator.google.plan.servlet;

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
import com.norlator.google.GoogleCall;

import org.junit.Test;

public class PlanServletsTest {

	/**
	 * JUnit 4 makes a new instance for each test method, so account() runs once per test.
	 */
	private final GoogleConfig gc = GoogleCall.account();

	private String addPlan(String json) throws Exception {
		Response r = call(new AddPlanServlet(), "popedom", popedom(gc), "plan", json);
		// The message doubles as the failure text, so a rejected add shows the servlet's error.
		assertTrue(r.getMessage(), r.isSuccess());
		return r.getMessage();
	}

	private Plan getPlan(String planId) throws Exception {
		Response r = call(new GetPlanByIdServlet(), "popedom", popedom(gc), "planId", planId);
		assertTrue(r.getMessage(), r.isSuccess());
		Plan[] plans = JSONSimpler.fromJson(r.getMessage(), Plan[].class);
		assertEquals(1, plans.length);
		return plans[0];
	}

	@Test
	public void addPlanStoresTheCampaignWithItsBudget() throws Exception {
		// 12.5 is exact in binary, so the float comparison below can use a delta of 0.
		String id = addPlan("{\"planName\":\"测试计划\",\"budget\":12.5,\"pause\":true}");
		Plan plan = getPlan(id);
		assertEquals("测试计划", plan.getPlanName());
		assertEquals(12.5f, plan.getBudget(), 0);
		assertEquals(true, plan.getPause());
	}

	@Test
	public void getPlanByIdGivesOnlyTheIdsAsked() throws Exception {
		String a = addPlan("{\"planName\":\"计划A\",\"budget\":30}");
		addPlan("{\"planName\":\"计划B\",\"budget\":40}");
		// The trailing comma must not add an empty id, and plan B, added just before, must not
		// come back. The plan JSON omitted pause, status and strategy, so the asserted values are
		// the defaults.
		Plan plan = getPlan(a + ",");
		assertEquals(a, plan.getPlanId());
		assertEquals(30f, plan.getBudget(), 0);
		assertEquals("有效", plan.getStatus());
		assertEquals("CPC", plan.getBidding_strategy());
		assertEquals(false, plan.getPause());
	}

	@Test
	public void updatePlanChangesBudgetAndStatusAndAddsNegatives() throws Exception {
		String id = addPlan("{\"planName\":\"计划\",\"budget\":10}");
		Response r = call(new UpdatePlanServlet(), "popedom", popedom(gc), "plan",
				"{\"planId\":\"" + id + "\",\"budget\":20.25,\"pause\":true,\"negativeWords\":[\"免费\"]}");
		assertEquals(id, r.getMessage());
		Plan plan = getPlan(id);
		assertEquals("计划", plan.getPlanName());
		assertEquals(20.25f, plan.getBudget(), 0);
		assertEquals(true, plan.getPause());
		// This second update sends only a name, and pause stays true, so fields left out of the
		// JSON are not reset.
		call(new UpdatePlanServlet(), "popedom", popedom(gc), "plan", "{\"planId\":\"" + id + "\",\"planName\":\"新计划\"}");
		assertEquals(true, getPlan(id).getPause());
		// Negative words added through an update are read back by planId.
		r = call(new GetNegativeWordsServlet(), "popedom", popedom(gc), "planId", id);
		assertEquals("免费", JSONSimpler.fromJson(r.getMessage(), Keyword[].class)[0].getKeyword());
	}

	@Test
	public void getNegativeWordsGivesTheWordsWithTheirMatchLabels() throws Exception {
		// The result lists broad words in their given order, then exact ones, labelled 广泛 and 精确.
		String id = addPlan("{\"planName\":\"否定\",\"budget\":5,\"negativeWords\":[\"便宜\",\"二手\"],\"exactNegativeWords\":[\"维修\"]}");
		Response r = call(new GetNegativeWordsServlet(), "popedom", popedom(gc), "planId", id);
		Keyword[] words = JSONSimpler.fromJson(r.getMessage(), Keyword[].class);
		assertEquals(3, words.length);
		assertEquals("便宜", words[0].getKeyword());
		assertEquals("广泛", words[0].getMatchType());
		assertEquals("广泛", words[1].getMatchType());
		assertEquals("维修", words[2].getKeyword());
		assertEquals("精确", words[2].getMatchType());
	}

	@Test
	public void unknownPlanIdGivesTheErrorResponse() throws Exception {
		// Plan 42 was never created, so the failure message carries the API's INVALID_ID error.
		Response r = call(new UpdatePlanServlet(), "popedom", popedom(gc), "plan", "{\"planId\":\"42\",\"budget\":1}");
		assertFalse(r.isSuccess());
		assertTrue(r.getMessage(), r.getMessage().contains("INVALID_ID"));
	}
}
