/*
 * Creates a plan through AddPlan from two required request parameters, a plan JSON and an
 * account-settings (popedom) JSON, and answers with a GBK-encoded JSON Response. Each parameter is
 * re-decoded from ISO-8859-1 to GBK before it is parsed. A non-empty id returned by add means
 * success.
 */
package com.norlator.baidu.plan.servlet;

import com.norlator.baidu.plan.AddPlan;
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
public class AddPlanServlet extends HttpServlet {
	@Override
	protected void doGet(HttpServletRequest req, HttpServletResponse resp)
			throws ServletException, IOException {
		// GET is handled exactly like POST, so either method can create a plan.
		doPost(req, resp);
	}

	@Override
	protected void doPost(HttpServletRequest req, HttpServletResponse resp)
			throws ServletException, IOException {
		Response result = new Response();
		try {
			// This must run before any getWriter call, because the writer's character encoding is
			// fixed when the writer is first obtained.
			resp.setCharacterEncoding("gbk");
			String s_popedom = req.getParameter("popedom");
			if (s_popedom == null) {
				result.error("popedom不能为空");
				resp.getWriter().write(JSONSimpler.toJson(result));
				// Returning here skips the shared write at the end, so this branch writes its own
				// error response.
				return;
			}
			// Turning the text back into bytes with ISO-8859-1 and reading them as GBK recovers
			// the Chinese characters when the container decoded the parameter as ISO-8859-1.
			s_popedom = new String(s_popedom.getBytes("ISO-8859-1"), "gbk");
			String s_plan = req.getParameter("plan");
			if (s_plan == null) {
				result.error("plan不能为空");
				resp.getWriter().write(JSONSimpler.toJson(result));
				return;
			}
			s_plan = new String(s_plan.getBytes("ISO-8859-1"), "gbk");
			
			Plan data = JSONSimpler.fromJson(s_plan, Plan.class);
			BaiduConfig bc = JSONSimpler.fromJson(s_popedom,
					BaiduConfig.class);
			String id = new AddPlan(bc).add(data);
			if (!id.equals("")) {
				result.success(id);
			} else {
				// An empty id is reported as an error with an empty message.
				result.error("");
			}
		} catch (Exception e) {
			result.error(e.getMessage());
		}
		String json = JSONSimpler.toJson(result);
		resp.getWriter().write(json);
	}
}
