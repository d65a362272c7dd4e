/*
 * Servlet that looks up creatives by id: it reads the popedom config JSON and a comma-separated
 * creativeId list, parses each id as a long, fetches them through GetCreativeById and replies with
 * a JSON Response carrying the serialized list or the exception message.
 */
package com.norlator.baidu.creative.servlet;

import com.norlator.baidu.creative.GetCreativeById;
import com.norlator.common.BaiduConfig;
import com.norlator.common.JSONSimpler;
import com.norlator.common.Response;
import com.norlator.data.Creative;

import java.io.IOException;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 根据id获取创意
 *
 */
public class GetCreativeByIdServlet extends HttpServlet {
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
			s_popedom = new String(s_popedom.getBytes("ISO-8859-1"), "gbk");

			String s_creativeId = req.getParameter("creativeId");
			if (s_creativeId == null) {
				result.error("creativeId不能为空");
				resp.getWriter().write(JSONSimpler.toJson(result));
				return;
			}

			BaiduConfig bc = JSONSimpler.fromJson(s_popedom, BaiduConfig.class);
			// No trimming is done: "12,34" gives [12, 34], but "12, 34" or an empty value makes
			// Long.parseLong throw, and that message becomes the error.
			String[] array = s_creativeId.split(",");
			long i_array[] = new long[array.length];
			for (int i = 0; i < i_array.length; i++) {
				i_array[i] = Long.parseLong(array[i]);
			}

			List<Creative> list = new GetCreativeById(bc).get(i_array);
			// The list is serialized before being handed to success, so the payload is already a
			// JSON string.
			result.success(JSONSimpler.toJson(list));
		} catch (Exception e) {
			result.error(e.getMessage());
		}
		String json = JSONSimpler.toJson(result);
		resp.getWriter().write(json);
	}
}
