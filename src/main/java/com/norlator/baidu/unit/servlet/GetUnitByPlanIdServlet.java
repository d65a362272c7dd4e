/*
 * Returns the units of one plan. doGet and doPost share one path: it decodes popedom as GBK,
 * parses it from JSON into a BaiduConfig, and asks a GetUnitByPlanId built from that config for
 * the units of the planId parameter. The list, serialized as JSON, becomes the success payload. A
 * missing parameter or any exception is written back as an error Response instead.
 */
package com.norlator.baidu.unit.servlet;

import com.norlator.baidu.unit.GetUnitByPlanId;
import com.norlator.common.BaiduConfig;
import com.norlator.common.JSONSimpler;
import com.norlator.common.Response;
import com.norlator.data.Unit;

import java.io.IOException;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 根据plan id 得到unit集合servlet
 */
public class GetUnitByPlanIdServlet extends HttpServlet {

	@Override
	protected void doGet(HttpServletRequest req, HttpServletResponse resp)
			throws ServletException, IOException {
		this.doPost(req, resp);
	}

	@Override
	protected void doPost(HttpServletRequest req, HttpServletResponse resp)
			throws ServletException, IOException {
		Response result = new Response();
		try {
			// This is set before getWriter is first called, so all output from this method is GBK.
			resp.setCharacterEncoding("gbk");
			
			String s_popedom = req.getParameter("popedom");
			if (s_popedom == null) {
				result.error("popedom不能为空");
				resp.getWriter().write(JSONSimpler.toJson(result));
				return;
			}
			// Re-encoding to ISO-8859-1 recovers the raw bytes, which are then read as GBK.
			s_popedom = new String(s_popedom.getBytes("ISO-8859-1"), "gbk");
			
			
			// Unlike popedom, planId is passed on as received, without GBK re-decoding.
			String s_planId = req.getParameter("planId");
			if (s_planId == null) {
				result.error("planId不能为空");
				resp.getWriter().write(JSONSimpler.toJson(result));
				return;
			}
			
			BaiduConfig bc = JSONSimpler.fromJson(s_popedom, BaiduConfig.class);
			
			List<Unit> list = new GetUnitByPlanId(bc).getUnitByPlanId(s_planId);
			
			result.success(JSONSimpler.toJson(list));
		}
		catch (Exception e) {
			// Parse or lookup failures reach the client only as the exception's message.
			result.error(e.getMessage());
		}
		
		String json = JSONSimpler.toJson(result);
		resp.getWriter().write(json);
	}
	
	

}
