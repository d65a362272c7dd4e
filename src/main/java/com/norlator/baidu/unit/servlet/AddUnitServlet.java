/*
 * Handles a request to add a unit. doGet and doPost share one path: it reads the popedom and unit
 * parameters, re-decodes them as GBK, parses them from JSON into a BaiduConfig and a Unit, and
 * passes the Unit to an AddUnit built from that config. The returned id decides success or error,
 * and the Response is written back as JSON, also when a parameter is missing or an exception is
 * thrown.
 */
package com.norlator.baidu.unit.servlet;

import com.norlator.baidu.unit.AddUnit;
import com.norlator.common.BaiduConfig;
import com.norlator.common.JSONSimpler;
import com.norlator.common.Response;
import com.norlator.data.Unit;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 添加广告组servlet
 */
public class AddUnitServlet extends HttpServlet {

	@Override
	protected void doGet(HttpServletRequest req, HttpServletResponse resp)
			throws ServletException, IOException {
		// GET requests are answered exactly like POST.
		this.doPost(req, resp);
	}

	@Override
	protected void doPost(HttpServletRequest req, HttpServletResponse resp)
			throws ServletException, IOException {
		Response result = new Response();
		try {
			// This must come before the first getWriter call, so that every write in this method
			// is encoded as GBK, including those on the early returns.
			resp.setCharacterEncoding("gbk");
			
			String s_popedom = req.getParameter("popedom");
			if (s_popedom == null) {
				result.error("popedom不能为空");
				resp.getWriter().write(JSONSimpler.toJson(result));
				return;
			}
			// Encoding back to ISO-8859-1 recovers the raw bytes when the container decoded the
			// parameter that way, and those bytes are then read as GBK.
			s_popedom = new String(s_popedom.getBytes("ISO-8859-1"), "gbk");
			
			
			String s_unit = req.getParameter("unit");
			if (s_unit == null) {
				result.error("unit不能为空");
				resp.getWriter().write(JSONSimpler.toJson(result));
				return;
			}
			s_unit = new String(s_unit.getBytes("ISO-8859-1"), "gbk");
			
			Unit data = JSONSimpler.fromJson(s_unit, Unit.class);
			
			BaiduConfig bc = JSONSimpler.fromJson(s_popedom, BaiduConfig.class);
			
			String id = new AddUnit(bc).addUnit(data);
			// An empty id counts as failure and gives an empty error message; a null id throws
			// here and ends in the catch.
			if(!id.equals("")){
				result.success(id);
			} else {
				result.error("");
			}
			// On success, success is called a second time with the id serialized as JSON.
			if (result.isSuccess()) result.success(JSONSimpler.toJson(id));
		}
		catch (Exception e) {
			// Any failure, such as malformed JSON in either parameter, is reported by the
			// exception's message.
			result.error(e.getMessage());
		}
		
		String json = JSONSimpler.toJson(result);
		resp.getWriter().write(json);
	}
	
	

}
