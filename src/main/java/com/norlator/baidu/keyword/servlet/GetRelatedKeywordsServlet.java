/*
 * HTTP endpoint for related-keyword suggestions. It reads the account settings (popedom) and
 * comma-separated seed words, runs GetRelatedKeywords and returns the grouped map inside a JSON
 * Response. GET is handled like POST. Both parameters are re-decoded as GBK, and a missing one
 * ends the request with an error reply.
 */
package com.norlator.baidu.keyword.servlet;

import com.norlator.baidu.keyword.GetRelatedKeywords;
import com.norlator.common.BaiduConfig;
import com.norlator.common.JSONSimpler;
import com.norlator.common.Response;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

@SuppressWarnings("serial")
public class GetRelatedKeywordsServlet extends HttpServlet {

	@Override
	protected void doGet(HttpServletRequest req, HttpServletResponse resp)
			throws ServletException, IOException {
		doPost(req,resp);
	}
	
	@Override
	protected void doPost(HttpServletRequest req, HttpServletResponse resp)
			throws ServletException, IOException {
		final Response result= new Response();
		try {
			
			resp.setCharacterEncoding("gbk");
			
			//接收数据
			String s_popedom =  req.getParameter("popedom");
			if(s_popedom==null) {
				result.error("popedom不能为空");
				resp.getWriter().write(JSONSimpler.toJson(result));
				return;
			}
			s_popedom=new String(s_popedom.getBytes("ISO-8859-1"),"gbk");
			
			String s_keyword = req.getParameter("keyword");
			if(s_keyword==null) {	
				result.error("keyword不能为空");
				resp.getWriter().write(JSONSimpler.toJson(result));
				return;
			}
			s_keyword=new String(s_keyword.getBytes("ISO-8859-1"),"gbk");
			// Seeds are comma-separated: "机票,车票" becomes two seed words.
			String[] keywordArray = s_keyword.split(",");
			
			BaiduConfig bc = JSONSimpler.fromJson(s_popedom,BaiduConfig.class);
   
			// This call can hold the request for about 100 seconds while GetRelatedKeywords polls
			// the file state.
			Map<String,List<String>> map =	new GetRelatedKeywords(bc).get(keywordArray);

			result.success(JSONSimpler.toJson(map));
		} catch (Exception e) {
			result.error(e.getMessage());
		}
		
		final String json= JSONSimpler.toJson(result);
		// Repeats the GBK setting, which still takes effect on this path because getWriter is
		// first called on the next line.
		resp.setCharacterEncoding("gbk");	
		resp.getWriter().write(json);
	}
}
