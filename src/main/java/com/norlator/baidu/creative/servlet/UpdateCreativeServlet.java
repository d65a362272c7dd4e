/*
 * Servlet that updates an existing creative: it converts the popedom config JSON and creative JSON
 * from GBK, requires creative.id to be non-empty, runs UpdateCreative and writes a JSON Response
 * whose success payload is the returned string.
 */
package com.norlator.baidu.creative.servlet;

import com.norlator.baidu.creative.UpdateCreative;
import com.norlator.common.BaiduConfig;
import com.norlator.common.JSONSimpler;
import com.norlator.common.Response;
import com.norlator.data.Creative;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 修改创意
 *
 */
public class UpdateCreativeServlet extends HttpServlet {
	@Override
	protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		doPost(req, resp);
	}

	@Override
	protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		Response result = new Response();
		try {
			resp.setCharacterEncoding("gbk");

			String s_popedom = req.getParameter("popedom");
			if (s_popedom == null) {
				result.error("popedom不能为空");
				resp.getWriter().write(JSONSimpler.toJson(result));
				return;
			}
			// ISO-8859-1 bytes are reinterpreted as GBK so Chinese parameter text decodes
			// correctly.
			s_popedom = new String(s_popedom.getBytes("ISO-8859-1"), "gbk");

			String s_creative = req.getParameter("creative");
			if (s_creative == null) {
				result.error("creative不能为空");
				resp.getWriter().write(JSONSimpler.toJson(result));
				return;
			}
			s_creative = new String(s_creative.getBytes("ISO-8859-1"), "gbk");
			Creative data = JSONSimpler.fromJson(s_creative, Creative.class);
			// Both null and empty ids are rejected before the config is parsed or any update call
			// is made.
			if (data.getId() == null || data.getId().equals("")) {
				result.error("creative.id不能为空");
				resp.getWriter().write(JSONSimpler.toJson(result));
				return;
			}
			
			BaiduConfig bc = JSONSimpler.fromJson(s_popedom, BaiduConfig.class);
			String id = new UpdateCreative(bc).update(data);
			// A non-empty return is the success payload; an empty one becomes an error with an
			// empty message.
			if (!id.equals(""))
				result.success(id);
			else
				result.error("");
		} catch (Exception e) {
			// Exceptions from parsing or the update are turned into an error response rather than
			// propagating to the container.
			result.error(e.getMessage());
		}
		String json = JSONSimpler.toJson(result);
		resp.getWriter().write(json);
	}

}
