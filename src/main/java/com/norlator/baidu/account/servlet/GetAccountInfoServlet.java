/*
 * Returns account info as JSON: the GBK-decoded popedom parameter becomes a BaiduConfig,
 * GetAccountInfo fetches an Account, and the serialized account is wrapped in a Response. GET is
 * handled as POST.
 */
package com.norlator.baidu.account.servlet;

import com.norlator.baidu.account.GetAccountInfo;
import com.norlator.common.BaiduConfig;
import com.norlator.common.JSONSimpler;
import com.norlator.common.Response;
import com.norlator.data.Account;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class GetAccountInfoServlet extends HttpServlet{
	
	@Override
	protected void doGet(HttpServletRequest req, HttpServletResponse resp)
			throws ServletException, IOException {
		doPost(req, resp);
	}


	@Override
	protected void doPost(HttpServletRequest req, HttpServletResponse resp)
			throws ServletException, IOException {
		Response result = new Response();
		
		try {
			// Must run before the first getWriter call, because the writer's charset is fixed once
			// the writer is obtained.
			resp.setCharacterEncoding("gbk");
			String s_popedom = req.getParameter("popedom");
			// Only null is rejected here, so an empty value continues to the JSON parse. The error
			// is written immediately and the method returns, so the final write below is skipped.
			if(s_popedom == null){
				result.error("popedom不能为空");
				resp.getWriter().write(JSONSimpler.toJson(result));
				return;
			}
			s_popedom = new String(s_popedom.getBytes("ISO-8859-1"), "gbk");
			
			
			BaiduConfig bc = JSONSimpler.fromJson(s_popedom, BaiduConfig.class);
			GetAccountInfo getAccountInfo = new GetAccountInfo(bc);
			Account account = getAccountInfo.get();
			
			result.success(JSONSimpler.toJson(account));
		} catch (Exception e) {
			result.error(e.getMessage());
		}
		
		String json = JSONSimpler.toJson(result);
		resp.getWriter().write(json);
	}

}
