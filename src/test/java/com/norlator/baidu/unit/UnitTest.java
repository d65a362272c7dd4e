/*
 * Checks the unit servlets on fresh accounts, each unit added under a plan made through
 * AddPlanServlet. It reads units back by plan and by a comma-separated id list, checks that a
 * paused plan shows in the status of its units, and that one update changes name, price and pause
 * together.
 */
package com.norlator.baidu.unit;

import static com.norlator.baidu.ServletCall.call;
import static com.norlator.baidu.ServletCall.ok;
import static com.norlator.baidu.ServletCall.popedom;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.norlator.baidu.plan.servlet.AddPlanServlet;
import com.norlator.baidu.plan.servlet.UpdatePlanServlet;
import com.norlator.baidu.unit.servlet.AddUnitServlet;
import com.norlator.baidu.unit.servlet.GetUnitByPlanIdServlet;
import com.norlator.baidu.unit.servlet.GetUnitByUnitIdServlet;
import com.norlator.baidu.unit.servlet.UpdateUnitServlet;
import com.norlator.common.JSONSimpler;
import com.norlator.common.Response;
import com.norlator.data.Unit;

import org.junit.Test;

public class UnitTest {

	/** AddUnit answers the id as JSON text. */
	static String addUnit(String p, String json) throws Exception {
		// The message is a JSON string, so it is parsed to its plain text before use as an id.
		return JSONSimpler.fromJson(ok(new AddUnitServlet(), "popedom", p, "unit", json), String.class);
	}

	@Test
	public void addedUnitIsListedUnderItsPlan() throws Exception {
		String p = popedom();
		String plan = ok(new AddPlanServlet(), "popedom", p, "plan", "{\"planName\":\"P\"}");
		String id = addUnit(p, "{\"planId\":\"" + plan + "\",\"unitName\":\"单元一\",\"maxPrice\":2.5,\"negativeWords\":[\"免费\"]}");
		Unit[] units = JSONSimpler.fromJson(ok(new GetUnitByPlanIdServlet(), "popedom", p, "planId", plan), Unit[].class);
		assertEquals(1, units.length);
		assertEquals(id, units[0].getUnitId());
		assertEquals(plan, units[0].getPlanId());
		assertEquals("单元一", units[0].getUnitName());
		assertEquals(2.5f, units[0].getMaxPrice(), 0f);
		assertArrayEquals(new String[] { "免费" }, units[0].getNegativeWords());
		assertEquals("有效", units[0].getStatus());
		// An unknown plan id fails the add with that id in the message.
		Response r = call(new AddUnitServlet(), "popedom", p, "unit", "{\"planId\":\"7\",\"unitName\":\"x\",\"maxPrice\":1}");
		assertFalse(r.isSuccess());
		assertEquals("推广计划不存在: 7", r.getMessage());
	}

	@Test
	public void getUnitByUnitIdGivesEachUnitAndItsPlanStatus() throws Exception {
		String p = popedom();
		String plan = ok(new AddPlanServlet(), "popedom", p, "plan", "{\"planName\":\"P\"}");
		String a = addUnit(p, "{\"planId\":\"" + plan + "\",\"unitName\":\"A\",\"maxPrice\":1}");
		// Unit B is paused itself and then its plan is paused too, before the units are read.
		String b = addUnit(p, "{\"planId\":\"" + plan + "\",\"unitName\":\"B\",\"maxPrice\":2,\"pause\":true}");
		ok(new UpdatePlanServlet(), "popedom", p, "plan", "{\"planId\":\"" + plan + "\",\"pause\":true}");
		Unit[] units = JSONSimpler.fromJson(ok(new GetUnitByUnitIdServlet(), "popedom", p, "unitId", a + "," + b), Unit[].class);
		assertEquals("A", units[0].getUnitName());
		assertEquals("B", units[1].getUnitName());
		// B's status names the plan's pause rather than its own, so the plan's state is what the
		// status shows.
		assertEquals("推广计划暂停推广", units[1].getStatus());
	}

	@Test
	public void updateUnitChangesNamePriceAndPause() throws Exception {
		String p = popedom();
		String plan = ok(new AddPlanServlet(), "popedom", p, "plan", "{\"planName\":\"P\"}");
		String id = addUnit(p, "{\"planId\":\"" + plan + "\",\"unitName\":\"A\",\"maxPrice\":1}");
		// The update's answer is not checked here, only what a later read shows.
		ok(new UpdateUnitServlet(), "popedom", p, "unit", "{\"unitId\":\"" + id + "\",\"unitName\":\"A2\",\"maxPrice\":3,\"pause\":true}");
		Unit unit = JSONSimpler.fromJson(ok(new GetUnitByUnitIdServlet(), "popedom", p, "unitId", id), Unit[].class)[0];
		assertEquals("A2", unit.getUnitName());
		// Pausing through the update gives the unit's own paused label, as its plan stays active.
		assertEquals(3f, unit.getMaxPrice(), 0f);
		assertEquals("暂停推广", unit.getStatus());
	}
}
