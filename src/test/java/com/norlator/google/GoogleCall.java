package com.norlator.google;

import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.norlator.common.GoogleConfig;
import com.norlator.common.JSONSimpler;
import com.norlator.common.Response;
import com.norlator.data.Plan;
import com.norlator.data.Unit;
import com.norlator.google.plan.AddCampaign;
import com.norlator.google.unit.AddAdGroup;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.concurrent.atomic.AtomicInteger;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Calls a servlet as the container would and reads its JSON Response; gives each test a fresh
 * Google account.
 */
public class GoogleCall {
	private static final AtomicInteger N = new AtomicInteger();

	/** A fresh client account under a fresh manager login. */
	public static GoogleConfig account() {
		int n = N.incrementAndGet();
		long t = System.nanoTime();
		return new GoogleConfig("mgr" + t + "-" + n + "@test.example", "pw", "client" + t + "-" + n + "@test.example");
	}

	public static String popedom(GoogleConfig gc) {
		return JSONSimpler.toJson(gc);
	}

	/** Adds a campaign and an ad group in it (max price 1.0); gives {planId, unitId}. */
	public static String[] planAndUnit(GoogleConfig gc, String name) throws Exception {
		Plan plan = new Plan();
		plan.setPlanName(name);
		plan.setBudget(50);
		String planId = new AddCampaign(gc).add(plan);
		Unit unit = new Unit();
		unit.setPlanId(planId);
		unit.setUnitName(name);
		unit.setMaxPrice(1);
		return new String[] { planId, new AddAdGroup(gc).add(unit) };
	}

	/**
	 * Posts the parameters (name, value, name, value ...); values go as GBK bytes decoded as
	 * ISO-8859-1, the way the container hands them over.
	 */
	public static Response call(HttpServlet servlet, String... params) throws Exception {
		HttpServletRequest req = mock(HttpServletRequest.class);
		when(req.getMethod()).thenReturn("POST");
		for (int i = 0; i < params.length; i += 2) {
			when(req.getParameter(params[i])).thenReturn(new String(params[i + 1].getBytes("gbk"), "ISO-8859-1"));
		}
		HttpServletResponse resp = mock(HttpServletResponse.class);
		StringWriter out = new StringWriter();
		when(resp.getWriter()).thenReturn(new PrintWriter(out, true));
		servlet.service(req, resp);
		return JSONSimpler.fromJson(out.toString(), Response.class);
	}
}
