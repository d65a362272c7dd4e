/*
 * Updates a plan through UpdatePlan from a plan JSON parameter and an account-settings JSON
 * parameter, and answers with a GBK-encoded JSON Response. Both parameters are required and are
 * re-decoded from ISO-8859-1 to GBK before parsing. A non-empty id from update means success; an
 * empty one becomes an error with an empty message.
 */
package com.norlator.baidu.plan.servlet;

import com.norlator.baidu.plan.UpdatePlan;
import com.norlator.common.BaiduConfig;
import com.norlator.common.JSONSimpler;
import com.norlator.common.Response;
import com.norlator.data.Plan;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

@SuppressWarnings("serial")
public class UpdatePlanServlet extends HttpServlet {
	@Override
	protected void doGet(HttpServletRequest req, HttpServletResponse resp)
			throws ServletException, IOException {
		doPost(req, resp);
	}

	@Override
	protected void doPost(HttpServletRequest req, HttpServletResponse resp)
			throws ServletException, IOException {
		Response result = new Response();
		try {
			// This must come before getWriter, which fixes the writer's encoding the first time it
			// is called.
			resp.setCharacterEncoding("gbk");
			String s_popedom = req.getParameter("popedom");
			if (s_popedom == null) {
				result.error("popedom不能为空");
				resp.getWriter().write(JSONSimpler.toJson(result));
				return;
			}
			s_popedom = new String(s_popedom.getBytes("ISO-8859-1"), "gbk");
			String s_plan = req.getParameter("plan");
			if (s_plan == null) {
				result.error("plan不能为空");
				resp.getWriter().write(JSONSimpler.toJson(result));
				return;
			}
			// This is the same byte round trip as for popedom, so Chinese text in the plan JSON
			// survives.
			s_plan = new String(s_plan.getBytes("ISO-8859-1"), "gbk");
			Plan data = JSONSimpler.fromJson(s_plan, Plan.class);
			BaiduConfig bc = JSONSimpler.fromJson(s_popedom,
					BaiduConfig.class);

			String id = new UpdatePlan(bc).update(data);


			if (!id.equals("")) {
				result.success(id);
			} else {
				result.error("");
			}
		} catch (Exception e) {
			// Parsing and update failures land here and report only the exception message.
			result.error(e.getMessage());
		}
		String json = JSONSimpler.toJson(result);
		resp.getWriter().write(json);
	}
}
