/*
 * HTTP endpoint that lists the keywords of one unit. It reads the account settings (popedom) as
 * JSON and a numeric unitId, calls GetKeywordByUnitId, and returns the keywords inside a JSON
 * Response. GET is handled like POST, and each missing parameter produces an early error reply.
 */
package com.norlator.baidu.keyword.servlet;

import com.norlator.baidu.keyword.GetKeywordByUnitId;
import com.norlator.common.BaiduConfig;
import com.norlator.common.JSONSimpler;
import com.norlator.common.Response;
import com.norlator.data.Keyword;

import java.io.IOException;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class GetKeywordByUnitIdServlet extends HttpServlet {

	@Override
	protected void doGet(HttpServletRequest req, HttpServletResponse resp)
			throws ServletException, IOException {
		doPost(req,resp);
	}
	
	@Override
	protected void doPost(HttpServletRequest req, HttpServletResponse resp)
			throws ServletException, IOException {
		final Response result= new Response();
		try {
			resp.setCharacterEncoding("gbk");	
			//接收数据
			String s_popedom =  req.getParameter("popedom");
			if(s_popedom==null) {
				result.error("popedom不能为空");
				resp.getWriter().write(JSONSimpler.toJson(result));
				return;
			}
			s_popedom=new String(s_popedom.getBytes("ISO-8859-1"),"gbk");

			String s_unitId = req.getParameter("unitId");
			if(s_unitId==null) {	
				result.error("unitId不能为空");
				resp.getWriter().write(JSONSimpler.toJson(result));
				return;
			}
			
			BaiduConfig bc = JSONSimpler.fromJson(s_popedom,BaiduConfig.class);

			// Only a single unit id is accepted: "123" works, while "12,3" or a blank value throws
			// NumberFormatException and is reported through the catch.
			List<Keyword> list = new GetKeywordByUnitId(bc).get(Long.parseLong(s_unitId));
			// As in the id lookup, the keyword list is embedded as a JSON string inside the
			// Response.
			result.success(JSONSimpler.toJson(list));
		} catch (Exception e) {
			result.error(e.getMessage());
		}
		
		final String json= JSONSimpler.toJson(result);
		resp.getWriter().write(json);
	}
}
