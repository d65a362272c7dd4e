/*
 * Serves the full account download over HTTP: the popedom parameter is re-decoded as GBK, parsed
 * into a BaiduConfig and passed to DownloadAllAccount, and the resulting map is returned inside a
 * JSON Response. GET is handled as POST.
 */
package com.norlator.baidu.account.servlet;

import com.norlator.baidu.account.DownloadAllAccount;
import com.norlator.common.BaiduConfig;
import com.norlator.common.JSONSimpler;
import com.norlator.common.Response;

import java.io.IOException;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class DownloadAllAccountServlet extends HttpServlet{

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
			resp.setCharacterEncoding("gbk");
			String s_popedom = req.getParameter("popedom");
			if(s_popedom == null){
				result.error("popedom不能为空");
				resp.getWriter().write(JSONSimpler.toJson(result));
				return;
			}
			// Recovers the raw request bytes and decodes them as GBK, relying on the container
			// having decoded the parameter as ISO-8859-1.
			s_popedom = new String(s_popedom.getBytes("ISO-8859-1"), "gbk");
			
			BaiduConfig bc = JSONSimpler.fromJson(s_popedom, BaiduConfig.class);
			
			DownloadAllAccount downloadAllAccount = new DownloadAllAccount(bc);
			Map<String, String> map = downloadAllAccount.download();
			
			result.success(JSONSimpler.toJson(map));
		} catch (Exception e) {
			// Any exception, from decoding, config parsing or the download, becomes an error
			// response instead of propagating.
			result.error(e.getMessage());
		}
		
		String json = JSONSimpler.toJson(result);
		resp.getWriter().write(json);
	}

}
