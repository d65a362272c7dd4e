/*
 * Handles a request to update a unit. doGet and doPost share one path: it decodes the popedom and
 * unit parameters as GBK, parses them from JSON into a BaiduConfig and a Unit, and hands the Unit
 * to an UpdateUnit built from that config. A non-empty returned id means success. A missing
 * parameter, an empty id or any exception is written back as an error Response in JSON.
 */
package com.norlator.baidu.unit.servlet;

import com.norlator.baidu.unit.UpdateUnit;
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
 * 更新广告组servlet
 */
public class UpdateUnitServlet extends HttpServlet {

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
			// This is set before getWriter is first used, so all writes here, including the early
			// returns, are GBK.
			resp.setCharacterEncoding("gbk");
			
			String s_popedom = req.getParameter("popedom");
			if (s_popedom == null) {
				result.error("popedom不能为空");
				resp.getWriter().write(JSONSimpler.toJson(result));
				return;
			}
			s_popedom = new String(s_popedom.getBytes("ISO-8859-1"), "gbk");
			
			String s_unit = req.getParameter("unit");
			if (s_unit == null) {
				result.error("unit不能为空");
				resp.getWriter().write(JSONSimpler.toJson(result));
				return;
			}
			// The raw bytes are recovered through ISO-8859-1 and then decoded as GBK, the same as
			// for popedom.
			s_unit = new String(s_unit.getBytes("ISO-8859-1"), "gbk");
			
			Unit data = JSONSimpler.fromJson(s_unit, Unit.class);
			
			BaiduConfig bc = JSONSimpler.fromJson(s_popedom, BaiduConfig.class);
			
			String id = new UpdateUnit(bc).update(data);
			
			// An empty id is reported as an update failure; a null id throws here and is handled
			// by the catch.
			if(!id.equals("")){
				result.success(id);
			} else {
				result.error("unit更新失败");
			}
			
			
			// After a success, the payload is passed to success again, this time as the id
			// serialized to JSON.
			if (result.isSuccess()) result.success(JSONSimpler.toJson(id));
		}
		catch (Exception e) {
			// Failures such as invalid JSON are returned as the exception's message.
			result.error(e.getMessage());
		}
		String json = JSONSimpler.toJson(result);
		resp.getWriter().write(json);
	}
	
	

}
