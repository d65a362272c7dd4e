package com.norlator.baidu;

import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.norlator.baidu.plan.servlet.AddPlanServlet;
import com.norlator.baidu.unit.servlet.AddUnitServlet;
import com.norlator.common.JSONSimpler;
import com.norlator.common.Response;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.concurrent.atomic.AtomicInteger;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Calls a servlet as a client would: parameters GBK-encoded and decoded by the container as
 * ISO-8859-1; gives the JSON Response the servlet wrote.
 */
public class ServletCall {

	private static final AtomicInteger N = new AtomicInteger();

	/** The popedom of a fresh account. */
	public static String popedom() {
		return "{\"username\":\"baidu-test-" + N.incrementAndGet() + "-" + System.nanoTime()
				+ "\",\"password\":\"pw\",\"token\":\"tk\"}";
	}

	public static Response call(HttpServlet servlet, String... nameValues) throws Exception {
		HttpServletRequest req = mock(HttpServletRequest.class);
		when(req.getMethod()).thenReturn("POST");
		for (int i = 0; i < nameValues.length; i += 2) {
			when(req.getParameter(nameValues[i])).thenReturn(
					new String(nameValues[i + 1].getBytes("GBK"), "ISO-8859-1"));
		}
		HttpServletResponse resp = mock(HttpServletResponse.class);
		StringWriter out = new StringWriter();
		when(resp.getWriter()).thenReturn(new PrintWriter(out, true));
		servlet.service(req, resp);
		return JSONSimpler.fromJson(out.toString(), Response.class);
	}

	/** The message of a successful call; fails the test with the error otherwise. */
	public static String ok(HttpServlet servlet, String... nameValues) throws Exception {
		Response r = call(servlet, nameValues);
		if (!r.isSuccess()) {
			throw new AssertionError("error: " + r.getMessage());
		}
		return r.getMessage();
	}

	/** Adds a plan and a unit under it to the account; gives the unit id. */
	public static String newUnit(String popedom) throws Exception {
		String plan = ok(new AddPlanServlet(), "popedom", popedom, "plan", "{\"planName\":\"P\"}");
		String unit = ok(new AddUnitServlet(), "popedom", popedom, "unit", "{\"planId\":\"" + plan
				+ "\",\"unitName\":\"U\",\"maxPrice\":1}");
		return JSONSimpler.fromJson(unit, String.class);
	}
}
