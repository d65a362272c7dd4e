/*
 * Exposes ad updates over HTTP in the same way the creation servlet handles adds. The popedom and
 * creative parameters arrive as JSON, are re-decoded from ISO-8859-1 bytes as GBK, and the
 * Creative is handed to UpdateAd. Results and errors go back as a GBK JSON Response.
 */
package com.norlator.google.creative.servlet;

import com.norlator.common.GoogleConfig;
import com.norlator.common.JSONSimpler;
import com.norlator.common.Response;
import com.norlator.data.Creative;
import com.norlator.google.creative.UpdateAd;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class UpdateCreativeServlet extends HttpServlet{
	
	@Override
	protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		doPost(req, resp);
	}

	@Override
	protected void doPost(HttpServletRequest req, HttpServletResponse resp)throws ServletException, IOException {
		Response result = new Response();
		try {
			resp.setCharacterEncoding("gbk");
			String s_popedom = req.getParameter("popedom");
			if(s_popedom ==null ){
				result.error("popedom不能为空");
				resp.getWriter().write(JSONSimpler.toJson(result));
				return;
			}else{
				s_popedom = new String(s_popedom.getBytes("ISO-8859-1"), "gbk");
			}
			
			String s_creative = req.getParameter("creative");
			if(s_creative == null){
				result.error("creative不能为空");
				resp.getWriter().write(JSONSimpler.toJson(result));
				return;
			}
			s_creative = new String(s_creative.getBytes("ISO-8859-1"), "gbk");
			Creative creative = JSONSimpler.fromJson(s_creative,Creative.class);
			// Only unitId is validated here; a missing creative id surfaces later, when UpdateAd
			// parses it, as an exception message.
			if(creative.getUnitId() == null || creative.getUnitId().equals("")){
				result.error("creative.unitId不能为空");
				resp.getWriter().write(JSONSimpler.toJson(result));
				return;
			}

			GoogleConfig gc = JSONSimpler.fromJson(s_popedom,GoogleConfig.class);
			String id = new UpdateAd(gc).update(creative);
			// UpdateAd returns "" when the service response does not include the edited ad, which
			// becomes an error with an empty message.
			if(!id.equals("")){
				result.success(id);
			}else{
				result.error("");
			}
		} catch (Exception e) {
			// Exceptions, including parse failures and API errors rethrown by UpdateAd, become an
			// error Response, so the client gets JSON instead of an error page.
			e.printStackTrace();
			result.error(e.getMessage());
		}
		String json = JSONSimpler.toJson(result);
		resp.getWriter().write(json);
	}
}
