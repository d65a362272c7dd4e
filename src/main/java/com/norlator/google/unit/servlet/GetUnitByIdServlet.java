/*
 * Looks up ad groups by id or by plan. The popedom parameter becomes a GoogleConfig, and the
 * optional comma-separated unitId and planId parameters become long arrays in a query map.
 * GetUnitById turns that map into a Unit list, which is written back as JSON inside a Response.
 */
package com.norlator.google.unit.servlet;

import com.norlator.common.GoogleConfig;
import com.norlator.common.JSONSimpler;
import com.norlator.common.Response;
import com.norlator.data.Unit;
import com.norlator.google.unit.GetUnitById;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class GetUnitByIdServlet extends HttpServlet {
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
    		s_popedom = new String(s_popedom.getBytes("ISO-8859-1"), "gbk");
    		
    		// A key is added only when its parameter is present, so the map may hold unitId,
    		// planId, both or neither; an empty map is still passed to GetUnitById.
    		Map<String,long[]> query = new HashMap<String,long[]>();
    		//提取unitId，逗号分隔
    		String s_unitId = req.getParameter("unitId");
    		if (s_unitId != null) {
    			// Splits the list and parses each piece, so "12,34" gives {12, 34}. A blank or
    			// non-numeric piece, as in "12,,34", throws NumberFormatException, which the catch
    			// turns into an error Response.
    			long[] array = new long[s_unitId.split(",").length];
    			for (int i=0; i<array.length; i++)
    				array[i] = Long.parseLong(s_unitId.split(",")[i]);
    			query.put("unitId", array);
    		}
    		//提取planId，逗号分隔
    		String s_planId = req.getParameter("planId");
    		if (s_planId != null) {
    			long[] array = new long[s_planId.split(",").length];
    			for (int i=0; i<array.length; i++)
    				array[i] = Long.parseLong(s_planId.split(",")[i]);
    			query.put("planId", array);
    		}
    		
    		//初始化GoogleConfig
    		GoogleConfig gc = JSONSimpler.fromJson(s_popedom, GoogleConfig.class);
			List<Unit> list = new GetUnitById(gc).get(query);
			// The list is serialized to JSON text before being wrapped, so the payload is a JSON
			// string nested in the Response's JSON.
			result.success(JSONSimpler.toJson(list));
		} catch (Exception e) {
			result.error(e.getMessage());
		}
		String json = JSONSimpler.toJson(result);
		resp.getWriter().write(json);
	}
}
