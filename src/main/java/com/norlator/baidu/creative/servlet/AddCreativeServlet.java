/*
 * Servlet that creates one creative: it reads the popedom (account config JSON) and creative
 * (creative JSON) parameters, converts both to GBK text, requires creative.unitId, and passes them
 * to AddCreative, writing a JSON Response that holds the new id or an error message.
 */
package com.norlator.baidu.creative.servlet;

import com.norlator.baidu.creative.AddCreative;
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
 * 创意添加
 *
 */
public class AddCreativeServlet extends HttpServlet {
	@Override
	protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		doPost(req, resp);
	}

	@Override
	protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		Response result = new Response();
		try {
			// Set first so every reply, including early validation errors, is written as GBK.
			resp.setCharacterEncoding("gbk");

			String s_popedom = req.getParameter("popedom");
			if (s_popedom == null) {
				result.error("popedom不能为空");
				resp.getWriter().write(JSONSimpler.toJson(result));
				return;
			}
			// Parameters arrive decoded as ISO-8859-1; re-encoding recovers the raw bytes, which
			// are then decoded as GBK so Chinese text is kept.
			s_popedom = new String(s_popedom.getBytes("ISO-8859-1"), "gbk");

			String s_creative = req.getParameter("creative");
			if (s_creative == null) {
				result.error("creative不能为空");
				resp.getWriter().write(JSONSimpler.toJson(result));
				return;
			}
			s_creative = new String(s_creative.getBytes("ISO-8859-1"), "gbk");
			Creative data = JSONSimpler.fromJson(s_creative, Creative.class);
			if (data.getUnitId() == null || data.getUnitId().equals("")) {
				result.error("creative.unitId不能为空");
				resp.getWriter().write(JSONSimpler.toJson(result));
				return;
			}

			BaiduConfig bc = JSONSimpler.fromJson(s_popedom, BaiduConfig.class);
			String id = new AddCreative(bc).add(data);
			// An empty id becomes an error with an empty message.
			if (!id.equals(""))
				result.success(id);
			else
				result.error("");
		} catch (Exception e) {
			result.error(e.getMessage());
		}
		String json = JSONSimpler.toJson(result);
		resp.getWriter().write(json);
	}

}
