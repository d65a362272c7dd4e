/*
 * HTTP endpoint that finds keywords by any combination of keyword id, unit id and plan id. It
 * parses the required "popedom" account config, builds a filter map from the optional ids, and
 * asks GetKeywordById for the matching list. The list is returned as JSON inside a Response, and
 * GET is handled by doPost.
 */
package com.norlator.google.keyword.servlet;

import com.norlator.common.GoogleConfig;
import com.norlator.common.JSONSimpler;
import com.norlator.common.Response;
import com.norlator.data.Keyword;
import com.norlator.google.keyword.GetKeywordById;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

@SuppressWarnings("serial")
public class GetKeywordByIdServlet extends HttpServlet {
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
			
			// A missing filter becomes "", and only non-empty values go into the map, so a
			// parameter sent empty counts the same as one left out; unlike popedom, these ids are
			// not re-decoded as GBK.
			String s_keywordId = req.getParameter("keywordId");
			if( s_keywordId == null ){
				s_keywordId = "";
			}
			
			String s_unitId = req.getParameter("unitId");
			if( s_unitId == null ){
				s_unitId = "";
			}
			
			String s_planId= req.getParameter("planId");
			if( s_planId == null ){
				s_planId = "";
			}
			
			GoogleConfig gc = JSONSimpler.fromJson(s_popedom, GoogleConfig.class);
			
			// If no filter is given, an empty map is passed on, and GetKeywordById decides what
			// that returns.
			Map<String,String> query = new HashMap<String,String>();
			if( !s_keywordId.equals("") ){
				query.put("keywordId", s_keywordId);
			}
			if( !s_unitId.equals("") ){
				query.put("unitId", s_unitId);
			}
			if( !s_planId.equals("") ){
				query.put("planId", s_planId);
			}
			List<Keyword> list = new GetKeywordById(gc).get(query);
			// The list is turned into JSON text before success receives it, and the whole Response
			// is then converted to JSON again below.
			result.success(JSONSimpler.toJson(list));
		}catch(Exception e){
			// The stack trace is printed and the client gets only the exception message.
			e.printStackTrace();
			result.error(e.getMessage());
		}
		String json = JSONSimpler.toJson(result);
		resp.getWriter().write(json);
	 }
}
