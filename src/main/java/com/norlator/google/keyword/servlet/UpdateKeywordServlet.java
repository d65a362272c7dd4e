/*
 * HTTP endpoint that changes a keyword's max CPC bid through UpdateKeyword. It parses the
 * "popedom" account config and a "keyword" JSON object and requires a keyword id and a unit id. It
 * reports success or failure as a JSON Response with no payload. GET is handled by doPost.
 */
package com.norlator.google.keyword.servlet;

import com.norlator.common.GoogleConfig;
import com.norlator.common.JSONSimpler;
import com.norlator.common.Response;
import com.norlator.data.Keyword;
import com.norlator.google.keyword.UpdateKeyword;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class UpdateKeywordServlet extends HttpServlet {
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
			
			String s_keyword = req.getParameter("keyword");
			if( s_keyword == null ){
				result.error("keyword不能为空");
				resp.getWriter().write(JSONSimpler.toJson(result));
				return;
			}
			s_keyword = new String(s_keyword.getBytes("ISO-8859-1"),"gbk");
			Keyword keyword = JSONSimpler.fromJson(s_keyword, Keyword.class);
			// Only the two ids are checked; the price is taken from the parsed Keyword unchecked
			// and converted to micros inside UpdateKeyword.
			if( keyword.getKeywordId() == null || keyword.getKeywordId().equals("")){
				result.error("keyword.keywordId不能为空");
				resp.getWriter().write(JSONSimpler.toJson(result));
				return;
			}
			if( keyword.getUnitId() == null || keyword.getUnitId().equals("")){
				result.error("keyword.UnitId不能为空");
				resp.getWriter().write(JSONSimpler.toJson(result));
				return;
			}
			
			GoogleConfig gc = JSONSimpler.fromJson(s_popedom, GoogleConfig.class);
			// update returns a Boolean that is unboxed here; in the shown code it is always true
			// or false, never null.
			boolean updated = new UpdateKeyword(gc).update(keyword);
			if( updated ){
				// Success carries an empty payload, and false, meaning the service did not return
				// the requested keyword, becomes an error with an empty message.
				result.success("");
			}else{
				result.error("");
			}
		}catch(Exception e){
			// Failures from UpdateKeyword arrive with only their message text, which goes to the
			// client with no stack trace printed.
			result.error(e.getMessage());
		}
		String json = JSONSimpler.toJson(result);
		resp.getWriter().write(json);
	 }
}
