/*
 * Servlet that returns a unit count as JSON. It applies the same required popedom check and GBK
 * re-decoding as the other account servlets, builds a GoogleConfig and calls GetUnitCount. The
 * count goes into a success Response, and failures are printed and returned as an error Response.
 */
package com.norlator.google.account.servlet;

import com.norlator.common.GoogleConfig;
import com.norlator.common.JSONSimpler;
import com.norlator.common.Response;
import com.norlator.google.account.GetUnitCount;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

@SuppressWarnings("serial")
public class GetUnitCountServlet extends HttpServlet {

	@Override
	protected void doGet(HttpServletRequest req, HttpServletResponse resp)
			throws ServletException, IOException {
		doPost(req, resp);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void doPost(HttpServletRequest req, HttpServletResponse resp)
			throws ServletException, IOException {
		Response result = new Response();
		try {
			resp.setCharacterEncoding("gbk");
			String s_popedom = req.getParameter("popedom");
			// 验证popedom是否为空
			if (s_popedom == null) {
				result.error("popedom不能为空");
				resp.getWriter().write(JSONSimpler.toJson(result));
				return;
			}
			
			// 汉字编码转换
			s_popedom = new String(s_popedom.getBytes("ISO-8859-1"), "gbk");
			
			GoogleConfig gc = JSONSimpler.fromJson(s_popedom, GoogleConfig.class);
			long num = new GetUnitCount(gc).get();
			// The count is turned into its decimal text before being handed to success; for
			// example, 42 becomes the string 42.
			result.success(String.valueOf(num));
		} catch (Exception e) {
			e.printStackTrace();
			result.error(e.getMessage());
		}
		String json = JSONSimpler.toJson(result);
		resp.getWriter().write(json);
	}

	
}
