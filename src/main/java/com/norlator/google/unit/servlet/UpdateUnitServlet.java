/*
 * Updates an existing ad group. It applies the same GBK handling as the other unit servlets and
 * parses unit into a Unit, which must carry a non-blank unitId. It then calls UpdateAdGroup and
 * returns the resulting id or an error as a JSON Response.
 */
package com.norlator.google.unit.servlet;

import com.norlator.common.GoogleConfig;
import com.norlator.common.JSONSimpler;
import com.norlator.common.Response;
import com.norlator.data.Unit;
import com.norlator.google.unit.UpdateAdGroup;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class UpdateUnitServlet extends HttpServlet {
	/**
	 * GET requests are handled exactly like POST.
	 */
	protected void doGet(HttpServletRequest req, HttpServletResponse resp)
	throws ServletException, IOException {
		doPost(req, resp);
	}
	protected void doPost(HttpServletRequest req, HttpServletResponse resp)
	throws ServletException, IOException {
		Response result = new Response();
		try {
			//设置编码方式
    		resp.setCharacterEncoding("gbk");
			
    		//提取popedom
    		String s_popedom = req.getParameter("popedom");
    		if (s_popedom == null) {
    			result.error("popedom不能为空");
    			resp.getWriter().write(JSONSimpler.toJson(result));
    			return;
    		}
    		// Re-decodes the container's ISO-8859-1 reading of the parameter as GBK.
    		s_popedom = new String(s_popedom.getBytes("ISO-8859-1"), "gbk");
    		//提取unit
    		String s_unit = req.getParameter("unit");
    		if (s_unit == null) {
    			result.error("unit不能为空");
    			resp.getWriter().write(JSONSimpler.toJson(result));
    			return;
    		}
    		s_unit = new String(s_unit.getBytes("ISO-8859-1"), "gbk");
    		Unit data = JSONSimpler.fromJson(s_unit, Unit.class);
    		// This check runs before popedom is parsed, so an update with no target id is rejected
    		// without building a GoogleConfig or calling UpdateAdGroup.
    		if (data.getUnitId() == null || data.getUnitId().equals("")) {
    			result.error("unit.unitId不能为空");
    			resp.getWriter().write(JSONSimpler.toJson(result));
    			return;
    		}
    		//初始化GoogleConfig
    		GoogleConfig gc = JSONSimpler.fromJson(s_popedom, GoogleConfig.class);
			String unitId = new UpdateAdGroup(gc).update(data);
			// A blank id from UpdateAdGroup is reported as an error with an empty message.
			if (!unitId.equals(""))
				result.success(unitId);
			else
				result.error("");
		} catch (Exception e) {
			// Any exception, including a JSON parse failure, is returned as an error carrying its
			// message.
			result.error(e.getMessage());
		}
		String json = JSONSimpler.toJson(result);
		resp.getWriter().write(json);
	}
}
