/*
 * Returns the units for a comma-separated list of unit ids. doGet and doPost share one path: it
 * decodes popedom and unitId as GBK, parses popedom into a BaiduConfig, and turns unitId into a
 * long array. That array goes to a GetUnitByUnitId built from the config, and the resulting list,
 * serialized as JSON, becomes the success payload. Missing parameters or any exception produce an
 * error Response instead.
 */
package com.norlator.baidu.unit.servlet;

import com.norlator.baidu.unit.GetUnitByUnitId;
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
 * 根据unit id 得到unit集合servlet
 */
public class GetUnitByUnitIdServlet extends HttpServlet {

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
			// This must precede the first getWriter call so that every response here is encoded as
			// GBK.
			resp.setCharacterEncoding("gbk");
			
			String s_popedom = req.getParameter("popedom");
			if (s_popedom == null) {
				result.error("popedom不能为空");
				resp.getWriter().write(JSONSimpler.toJson(result));
				return;
			}
			s_popedom = new String(s_popedom.getBytes("ISO-8859-1"), "gbk");
			
			
			String s_unitId = req.getParameter("unitId");
			if (s_unitId == null) {
				result.error("unitId不能为空");
				resp.getWriter().write(JSONSimpler.toJson(result));
				return;
			}
			// The unitId parameter gets the same ISO-8859-1 to GBK byte reinterpretation as
			// popedom.
			s_unitId = new String(s_unitId.getBytes("ISO-8859-1"), "gbk");
			
			BaiduConfig bc = JSONSimpler.fromJson(s_popedom, BaiduConfig.class);
			
			// For example, "12,34" gives [12, 34], and "12," gives [12] because split drops
			// trailing empty strings. An empty string or "12, 34" makes parseLong throw a
			// NumberFormatException, which the catch below reports.
			String[] array = s_unitId.split(",");
			long[] i_array = new long[array.length];
			for (int i = 0; i < i_array.length; i++) {
				i_array[i] = Long.parseLong(array[i]);
			}
			List<Unit> list = new GetUnitByUnitId(bc).getUnitByUnitId(i_array);
			
			result.success(JSONSimpler.toJson(list));
		}
		catch (Exception e) {
			// The exception's message becomes the error text.
			result.error(e.getMessage());
		}
		
		String json = JSONSimpler.toJson(result);
		resp.getWriter().write(json);
	}
	
	

}
