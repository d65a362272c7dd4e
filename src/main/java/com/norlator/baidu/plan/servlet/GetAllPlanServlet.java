/*
 * Returns every plan of the account described by the required popedom JSON parameter, as a
 * GBK-encoded JSON Response. The parameter is re-decoded from ISO-8859-1 to GBK, parsed into a
 * BaiduConfig and passed to GetAllPlan.
 */
package com.norlator.baidu.plan.servlet;

import com.norlator.baidu.plan.GetAllPlan;
import com.norlator.common.BaiduConfig;
import com.norlator.common.JSONSimpler;
import com.norlator.common.Response;
import com.norlator.data.Plan;

import java.io.IOException;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

@SuppressWarnings("serial")
public class GetAllPlanServlet extends HttpServlet {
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
			resp.setCharacterEncoding("gbk");
			String s_popedom = req.getParameter("popedom");
			if (s_popedom == null) {
				result.error("popedom不能为空");
				resp.getWriter().write(JSONSimpler.toJson(result));
				// The return skips the final write, so the error is written here.
				return;
			}
			s_popedom = new String(s_popedom.getBytes("ISO-8859-1"), "gbk");
			
			BaiduConfig bc = JSONSimpler.fromJson(s_popedom,
					BaiduConfig.class);
			List<Plan> list = new GetAllPlan(bc).get();
			// The list is serialized to a JSON string first, and the whole Response is serialized
			// again below, so the plans reach the client as a string nested inside the outer JSON.
			result.success(JSONSimpler.toJson(list));
		} catch (Exception e) {
			result.error(e.getMessage());
		}
		String json = JSONSimpler.toJson(result);
		resp.getWriter().write(json);
	}
}
