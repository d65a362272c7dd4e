/*
 * Lists the negative keywords of one ad group. The popedom JSON becomes a GoogleConfig, and the
 * unitId parameter goes unchanged to GetNegativeAdGroupCriterion. The resulting Keyword list is
 * returned as JSON inside a Response, while a missing parameter or a thrown exception produces an
 * error Response instead.
 */
package com.norlator.google.unit.servlet;

import com.norlator.common.GoogleConfig;
import com.norlator.common.JSONSimpler;
import com.norlator.common.Response;
import com.norlator.data.Keyword;
import com.norlator.google.unit.GetNegativeAdGroupCriterion;

import java.io.IOException;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class GetNegativeWordsServlet extends HttpServlet {
	/**
	 * GET delegates to POST, so both methods accept the same parameters.
	 */
	protected void doGet(HttpServletRequest req, HttpServletResponse resp)
	throws ServletException, IOException {
		doPost(req,resp);
	}
	protected void doPost(HttpServletRequest req, HttpServletResponse resp)
	throws ServletException, IOException {
		Response result = new Response();
		try {
			//设置编码方式
    		resp.setCharacterEncoding("gbk");
    		
    		//提取popedom
    		String s_popedom = req.getParameter("popedom");
    		if (s_popedom == null) {
    			result.error("popedom不能为空");
    			resp.getWriter().write(JSONSimpler.toJson(result));
    			return;
    		}
    		// Re-decodes the ISO-8859-1 bytes the container produced as GBK to recover the
    		// client's text.
    		s_popedom = new String(s_popedom.getBytes("ISO-8859-1"), "gbk");
    		//提取unitId
    		String s_unitId = req.getParameter("unitId");
    		// unitId is passed on as received, without the GBK re-decoding applied to popedom.
    		if (s_unitId == null) {
    			result.error("unitId不能为空");
    			resp.getWriter().write(JSONSimpler.toJson(result));
    			return;
    		}
    		
    		//初始化GoogleConfig
    		GoogleConfig gc = JSONSimpler.fromJson(s_popedom, GoogleConfig.class);
			
    		List<Keyword> list = new GetNegativeAdGroupCriterion(gc).get(s_unitId);
    		
			// The list is serialized to a JSON string first, and that string is the success
			// payload, so the output holds JSON text inside the Response's own JSON.
			result.success(JSONSimpler.toJson(list));
		} catch (Exception e) {
			result.error(e.getMessage());
		}
		String json = JSONSimpler.toJson(result);
		resp.getWriter().write(json);
	}
}
