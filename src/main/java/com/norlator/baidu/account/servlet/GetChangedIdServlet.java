/*
 * Returns all ids changed since a given time. After checking popedom and startTime, the servlet
 * builds a BaiduConfig from the GBK-decoded popedom and parses startTime. The resulting Date goes
 * straight to GetChangedId, whose ChangedObject is sent back in a JSON Response. GET is handled as
 * POST.
 */
package com.norlator.baidu.account.servlet;

import com.norlator.baidu.account.business.GetChangedId;
import com.norlator.common.BaiduConfig;
import com.norlator.common.JSONSimpler;
import com.norlator.common.Response;
import com.norlator.data.ChangedObject;

import java.io.IOException;
import java.text.SimpleDateFormat;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class GetChangedIdServlet extends HttpServlet{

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
			if(s_popedom == null){
				result.error("popedom不能为空");
				resp.getWriter().write(JSONSimpler.toJson(result));
				return;
			}
			s_popedom = new String(s_popedom.getBytes("ISO-8859-1"), "gbk");
			
			String startTime = req.getParameter("startTime");
			if(startTime == null){
				result.error("startTime不能为空");
				resp.getWriter().write(JSONSimpler.toJson(result));
				return;
			}
			
			// The config is parsed before the date, so a bad popedom is reported even when
			// startTime is also malformed.
			BaiduConfig bc = JSONSimpler.fromJson(s_popedom, BaiduConfig.class);
			
			GetChangedId getChangedId = new GetChangedId(bc);
			// Expects the date and the time joined by one space; a mismatch throws ParseException,
			// which the catch turns into an error response.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			ChangedObject changedObject = getChangedId.get(sdf.parse(startTime));
			
			result.success(JSONSimpler.toJson(changedObject));
		} catch (Exception e) {
			result.error(e.getMessage());
		}
		
		String json = JSONSimpler.toJson(result);
		resp.getWriter().write(json);
	}
	
}
