/*
 * Checks the plan servlets on a fresh account each: a plan added with budget, regions and both
 * kinds of negative words is read back whole, plans are fetched by a comma-separated id list, and
 * an update changes only what its JSON carries.
 */
package com.norlator.baidu.plan;

import static com.norlator.baidu.ServletCall.call;
import static com.norlator.baidu.ServletCall.ok;
import static com.norlator.baidu.ServletCall.popedom;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.norlator.baidu.plan.servlet.AddPlanServlet;
import com.norlator.baidu.plan.servlet.GetAllPlanServlet;
import com.norlator.baidu.plan.servlet.GetPlanByPlanId2Servlet;
import com.norlator.baidu.plan.servlet.UpdatePlanServlet;
import com.norlator.common.JSONSimpler;
import com.norlator.common.Response;
import com.norlator.data.Plan;

import org.junit.Test;

public class PlanTest {

	@Test
	public void addedPlanComesBackFromGetAllPlan() throws Exception {
		String p = popedom();
		// The add answers the new plan id as the bare message, which later calls pass back as
		// planId.
		String id = ok(new AddPlanServlet(), "popedom", p, "plan", "{\"planName\":\"机票\",\"budget\":1.1,"
				+ "\"regionTarget\":[\"北京\",\"浙江\"],\"negativeWords\":[\"免费\"],\"exactNegativeWords\":[\"二手\"]}");
		Plan[] plans = JSONSimpler.fromJson(ok(new GetAllPlanServlet(), "popedom", p), Plan[].class);
		assertEquals(1, plans.length);
		assertEquals(id, plans[0].getPlanId());
		assertEquals("机票", plans[0].getPlanName());
		assertEquals(1.1f, plans[0].getBudget(), 0f);
		assertArrayEquals(new String[] { "北京", "浙江" }, plans[0].getRegionTarget());
		assertArrayEquals(new String[] { "免费" }, plans[0].getNegativeWords());
		assertArrayEquals(new String[] { "二手" }, plans[0].getExactNegativeWords());
		// A plan added without pause reads back with the active status label.
		assertEquals("有效", plans[0].getStatus());
	}

	@Test
	public void getPlanByPlanId2GivesThePlansAndTheFailureOfAnUnknownId() throws Exception {
		String p = popedom();
		String a = ok(new AddPlanServlet(), "popedom", p, "plan", "{\"planName\":\"A\"}");
		String b = ok(new AddPlanServlet(), "popedom", p, "plan", "{\"planName\":\"B\"}");
		// The answer follows the order of the ids asked, B before A.
		Plan[] plans = JSONSimpler.fromJson(ok(new GetPlanByPlanId2Servlet(), "popedom", p, "planId", b + "," + a), Plan[].class);
		assertEquals("B", plans[0].getPlanName());
		assertEquals("A", plans[1].getPlanName());
		// Unlike GetKeywordByKeywordIdServlet, one unknown id among known ones fails the whole
		// call, naming the unknown id.
		Response r = call(new GetPlanByPlanId2Servlet(), "popedom", p, "planId", a + ",1");
		assertFalse(r.isSuccess());
		assertEquals("推广计划不存在: 1", r.getMessage());
	}

	@Test
	public void updatePlanChangesWhatItCarries() throws Exception {
		String p = popedom();
		String id = ok(new AddPlanServlet(), "popedom", p, "plan", "{\"planName\":\"A\",\"regionTarget\":[\"上海\"]}");
		// The update answers the plan id; regionTarget is absent from this JSON, so the region set
		// at add time must survive, while negativeWords is replaced.
		assertEquals(id, ok(new UpdatePlanServlet(), "popedom", p, "plan", "{\"planId\":\"" + id
				+ "\",\"planName\":\"新A\",\"pause\":true,\"negativeWords\":[\"便宜\"]}"));
		Plan plan = JSONSimpler.fromJson(ok(new GetPlanByPlanId2Servlet(), "popedom", p, "planId", id), Plan[].class)[0];
		assertEquals("新A", plan.getPlanName());
		assertEquals("暂停推广", plan.getStatus());
		assertArrayEquals(new String[] { "便宜" }, plan.getNegativeWords());
		assertArrayEquals(new String[] { "上海" }, plan.getRegionTarget());
	}
}
