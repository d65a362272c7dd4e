/*
 * Fetches plans by a comma-separated list of ids and returns them as JSON inside a GBK-encoded
 * Response. The popedom parameter is re-decoded from ISO-8859-1 to GBK and parsed into a
 * BaiduConfig. The id list is parsed into longs before GetPlanByPlanId2 is called.
 */
package com.norlator.baidu.plan.servlet;

import com.norlator.baidu.plan.GetPlanByPlanId2;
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
public class GetPlanByPlanId2Servlet extends HttpServlet{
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
				return;
			}
			s_popedom = new String(s_popedom.getBytes("ISO-8859-1"), "gbk");
			
			// planId is not put through the GBK re-decoding; it is only split and parsed as
			// numbers.
			String s_planId = req.getParameter("planId");
			if(s_planId == null){
				result.error("planId不能为空");
				resp.getWriter().write(JSONSimpler.toJson(result));
				return;
			}
			
			BaiduConfig bc = JSONSimpler.fromJson(s_popedom,
					BaiduConfig.class);
			
			// For example, "12,34" becomes {12, 34}, and split drops trailing empty parts, so
			// "12," gives {12}. An empty string or "12,,34" leaves an empty part, so parseLong
			// throws and its message becomes the error response.
			String[] array = s_planId.split(",");
			long[] i_array = new long[array.length];
			for(int i = 0; i < i_array.length; i++){
				i_array[i] = Long.parseLong(array[i]);
			}
			List<Plan> list = new GetPlanByPlanId2(bc).get(i_array);
			
			// The plans are serialized here and the whole Response again below, so they arrive as
			// a JSON string inside the outer JSON.
			result.success(JSONSimpler.toJson(list));
		} catch (Exception e) {
			result.error(e.getMessage());
		}
		String json = JSONSimpler.toJson(result);
		resp.getWriter().write(json);
	}
}
