/*
 * Servlet that lists a unit's creatives: it checks for the popedom config JSON and a unitId
 * parameter, converts the config to GBK text, queries GetCreativeByUnitId and replies with a JSON
 * Response carrying the serialized list or the exception message.
 */
package com.norlator.baidu.creative.servlet;

import com.norlator.baidu.creative.GetCreativeByUnitId;
import com.norlator.common.BaiduConfig;
import com.norlator.common.JSONSimpler;
import com.norlator.common.Response;
import com.norlator.data.Creative;

import java.io.IOException;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 创意根据UnitId获取
 * 
 *
 */
public class GetCreativeByUnitIdServlet extends HttpServlet {
	@Override
	protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		// GET is routed to POST, so parameters may come from the query string as well.
		doPost(req, resp);
	}

	@Override
	protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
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

			String s_unitId = req.getParameter("unitId");
			// Only a missing parameter is rejected; an empty unitId still reaches
			// GetCreativeByUnitId.
			if (s_unitId == null) {
				result.error("unitId不能为空");
				resp.getWriter().write(JSONSimpler.toJson(result));
				return;
			}

			// Any exception here or in the query is caught below and its message becomes the error
			// text.
			BaiduConfig bc = JSONSimpler.fromJson(s_popedom, BaiduConfig.class);
			List<Creative> list = new GetCreativeByUnitId(bc).get(s_unitId);
			result.success(JSONSimpler.toJson(list));
		} catch (Exception e) {
			result.error(e.getMessage());
		}
		String json = JSONSimpler.toJson(result);
		resp.getWriter().write(json);
	}
}
