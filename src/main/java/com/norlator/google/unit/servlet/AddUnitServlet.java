/*
 * Creates an ad group from request parameters. It reads the GBK-encoded JSON parameters popedom
 * and unit, turns them into a GoogleConfig and a Unit, and passes the Unit to AddAdGroup. It then
 * writes a JSON Response that carries either the new id or an error message.
 */
package com.norlator.google.unit.servlet;

import com.norlator.common.GoogleConfig;
import com.norlator.common.JSONSimpler;
import com.norlator.common.Response;
import com.norlator.data.Unit;
import com.norlator.google.unit.AddAdGroup;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class AddUnitServlet extends HttpServlet {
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
		// The response encoding must be set before any getWriter call, because the writer's
		// charset is fixed once it is obtained; every path below writes GBK.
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
    		// The container decoded the parameter as ISO-8859-1, so taking those bytes back and
    		// decoding them as GBK recovers the GBK text the client sent.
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
    		//初始化GoogleConfig
    		GoogleConfig gc = JSONSimpler.fromJson(s_popedom, GoogleConfig.class);
			String unitId = new AddAdGroup(gc).add(data);
			// A blank id from AddAdGroup is reported as an error with an empty message.
			if (!unitId.equals(""))
				result.success(unitId);
			else
				result.error("");
		} catch (Exception e) {
			// Any failure inside the try, such as malformed JSON, becomes an error Response
			// holding the exception's message.
			result.error(e.getMessage());
		}
		String json = JSONSimpler.toJson(result);
		resp.getWriter().write(json);
	}
}
