/*
 * Reports campaign-level changes since a given time. popedom and startTime are required, and the
 * optional campaignLevel, adgroupLevel and itemLevel flags are added to a parameter map only when
 * present. GetChangedCampaignId, built from the popedom BaiduConfig, returns the ChangedObject
 * that is sent back in a JSON Response. GET is handled as POST, and exceptions become error
 * responses.
 */
package com.norlator.baidu.account.servlet;

import com.norlator.baidu.account.business.GetChangedCampaignId;
import com.norlator.baidu.util.StringHelper;
import com.norlator.common.BaiduConfig;
import com.norlator.common.JSONSimpler;
import com.norlator.common.Response;
import com.norlator.data.ChangedObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class GetChangedCampaignIdServlet extends HttpServlet{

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
			s_popedom = new String(s_popedom.getBytes("ISO-8859-1"), "gbk");
			
			String startTime = req.getParameter("startTime");
			// Only null is rejected; a malformed value passes this check, fails later in sdf.parse
			// and lands in the catch.
			if(startTime == null){
				result.error("startTime不能为空");
				resp.getWriter().write(JSONSimpler.toJson(result));
				return;
			}
			
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			
			String campaignLevel = req.getParameter("campaignLevel");
			String adgroupLevel = req.getParameter("adgroupLevel");
			String itemLevel = req.getParameter("itemLevel");
			
			Map<String, Object> params = new HashMap<String, Object>();
			// startTime is always present in the map. The flag keys appear only when their
			// parameter is non-empty, so an absent flag reaches GetChangedCampaignId as a missing
			// key, not as false.
			params.put("startTime", sdf.parse(startTime));
			// Any value other than "true", ignoring case, becomes false; for example "1" gives
			// false.
			if(!StringHelper.isEmpty(campaignLevel))
				params.put("campaignLevel", Boolean.valueOf(campaignLevel));
			if(!StringHelper.isEmpty(adgroupLevel))
				params.put("adgroupLevel", Boolean.valueOf(adgroupLevel));
			if(!StringHelper.isEmpty(itemLevel))
				params.put("itemLevel", Boolean.valueOf(itemLevel));
			
			BaiduConfig bc = JSONSimpler.fromJson(s_popedom, BaiduConfig.class);
			GetChangedCampaignId getChangedCampaignId = new GetChangedCampaignId(bc);
			ChangedObject changedObject = getChangedCampaignId.get(params);
			
			result.success(JSONSimpler.toJson(changedObject));
		} catch (Exception e) {
			result.error(e.getMessage());
		}
		
		String json = JSONSimpler.toJson(result);
		resp.getWriter().write(json);
	}
	
}
