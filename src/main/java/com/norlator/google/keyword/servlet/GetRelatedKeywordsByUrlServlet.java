/*
 * HTTP endpoint that asks GetRelatedKeywordsByUrl for keyword ideas drawn from a web address. It
 * requires the "popedom" account config and a "url", accepts an optional "num" result count, and
 * writes the resulting list as JSON inside a Response. GET is handled by doPost.
 */
package com.norlator.google.keyword.servlet;

import com.norlator.common.GoogleConfig;
import com.norlator.common.JSONSimpler;
import com.norlator.common.Response;
import com.norlator.google.keyword.GetRelatedKeywordsByUrl;

import java.io.IOException;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

@SuppressWarnings("serial")
public class GetRelatedKeywordsByUrlServlet extends HttpServlet{
	 protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		doPost(req,resp);
	}
	 protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		 Response result = new Response();
		 try{
			resp.setCharacterEncoding("gbk");
			String s_popedom = req.getParameter("popedom");
			if( s_popedom == null ){
				result.error("popedom不能为空");
				resp.getWriter().write(JSONSimpler.toJson(result));
				return;
			}
			s_popedom = new String(s_popedom.getBytes("ISO-8859-1"),"gbk");
			
			// url is required and re-decoded from ISO-8859-1 bytes as GBK, the same way as
			// popedom.
			String s_url = req.getParameter("url");
			if( s_url == null ){
				result.error("url不能为空");
				resp.getWriter().write(JSONSimpler.toJson(result));
				return;
			}
			s_url = new String(s_url.getBytes("ISO-8859-1"),"gbk");
			
			// num defaults to "10" only when the parameter is absent; an empty or non-numeric
			// value makes parseInt throw, which becomes an error Response.
			String s_num = req.getParameter("num");
			if( s_num == null ){
				s_num = "10";
			}
			
			GoogleConfig gc = JSONSimpler.fromJson(s_popedom, GoogleConfig.class);
			List<String> list = new GetRelatedKeywordsByUrl(gc).get(s_url,Integer.parseInt(s_num));
			result.success(JSONSimpler.toJson(list));
		}catch(Exception e){
			// No stack trace is printed here; the client receives only the message.
			result.error(e.getMessage());
		}
		String json = JSONSimpler.toJson(result);
		resp.getWriter().write(json);
	 }
}
