/*
 * Exposes ad creation over HTTP. GET and POST both read the popedom and creative parameters as
 * JSON, build a GoogleConfig and a Creative from them, and call AddAd. Every outcome, including
 * validation errors and exceptions, is written back as a JSON Response in GBK.
 */
package com.norlator.google.creative.servlet;

import com.norlator.common.GoogleConfig;
import com.norlator.common.JSONSimpler;
import com.norlator.common.Response;
import com.norlator.data.Creative;
import com.norlator.google.creative.AddAd;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class AddCreativeServlet extends HttpServlet{
	
	@Override
	protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		doPost(req, resp);
	}

	@Override
	protected void doPost(HttpServletRequest req, HttpServletResponse resp)throws ServletException, IOException {
		Response result = new Response();
		try {
			// The encoding is set before any writer is obtained, because setting it after
			// getWriter has no effect.
			resp.setCharacterEncoding("gbk");
			String s_popedom = req.getParameter("popedom");
			if(s_popedom ==null ){
				result.error("popedom不能为空");
				resp.getWriter().write(JSONSimpler.toJson(result));
				return;
			}else{
				// The container decoded the parameter as ISO-8859-1, so re-reading its bytes that
				// way recovers the raw bytes, which are then decoded as GBK.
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
			// unitId is checked here so that a missing ad group id gets a clear error instead of a
			// parse failure inside AddAd.
			if(creative.getUnitId() == null || creative.getUnitId().equals("")){
				result.error("creative.unitId不能为空");
				resp.getWriter().write(JSONSimpler.toJson(result));
				return;
			}

			GoogleConfig gc = JSONSimpler.fromJson(s_popedom,GoogleConfig.class);
			String id = new AddAd(gc).add(creative);
			// AddAd returns "" when the service reports no created ad, and that case becomes an
			// error with an empty message.
			if(!id.equals("")){
				result.success(id);
			}else{
				result.error("");
			}
		} catch (Exception e) {
			e.printStackTrace();
			result.error(e.getMessage());
		}
		String json = JSONSimpler.toJson(result);
		resp.getWriter().write(json);
	}
}
