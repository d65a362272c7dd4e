/*
 * HTTP endpoint that changes a keyword's price. It reads the account settings (popedom) and a
 * Keyword as GBK-decoded JSON parameters, and rejects a keyword without an id. Otherwise it calls
 * UpdateKeyword and writes a JSON Response with an empty success value or the error message. GET
 * is handled like POST.
 */
package com.norlator.baidu.keyword.servlet;

import com.norlator.baidu.keyword.UpdateKeyword;
import com.norlator.common.BaiduConfig;
import com.norlator.common.JSONSimpler;
import com.norlator.common.Response;
import com.norlator.data.Keyword;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class UpdateKeywordServlet extends HttpServlet {
	
	/**
	 * Commons Logging logger for this servlet, written to only when popedom arrives.
	 */
	Log log = LogFactory.getLog(UpdateKeywordServlet.class);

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
			// popedom carries account credentials, so only its arrival is logged
			log.info("s_popedom received");
			
			String s_keyword = req.getParameter("keyword");
			if(s_keyword==null) {	
				result.error("keyword不能为空");
				resp.getWriter().write(JSONSimpler.toJson(result));
				return;
			}
			s_keyword=new String(s_keyword.getBytes("ISO-8859-1"),"gbk");
			
			BaiduConfig bc = JSONSimpler.fromJson(s_popedom,BaiduConfig.class);
			Keyword keyword = JSONSimpler.fromJson(s_keyword,Keyword.class);
			
			// A missing keywordId is rejected here before any remote call is made.
			if(keyword.getKeywordId()==null) 
				result.error("keywordId不能为空");
			else {
				// update returns true or throws, so failures reach the client through the catch
				// with their message.
				boolean b = new UpdateKeyword(bc).update(keyword);
				if(b) 
					result.success("");
				else 
					result.error("");
			}
			
		} catch (Exception e) {
			// Any exception's message, including one from malformed JSON, becomes the error in the
			// JSON reply.
			result.error(e.getMessage());
		}
		
		final String json= JSONSimpler.toJson(result);
		resp.getWriter().write(json);
	}
}
