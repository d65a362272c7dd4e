/*
 * Reports changed ad-group ids since a given time. The servlet checks the popedom and startTime
 * parameters, then turns startTime and the optional adgroupLevel, itemLevel and campaignIds
 * parameters into a typed map. That map goes to GetChangedAdgroupId, which is built from the
 * popedom BaiduConfig. The returned ChangedObject is serialized into a JSON Response, any
 * exception becomes an error response, and GET is handled as POST.
 */
package com.norlator.baidu.account.servlet;

import com.norlator.baidu.account.business.GetChangedAdgroupId;
import com.norlator.baidu.util.StringHelper;
import com.norlator.common.BaiduConfig;
import com.norlator.common.JSONSimpler;
import com.norlator.common.Response;
import com.norlator.data.ChangedObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class GetChangedAdgroupIdServlet extends HttpServlet{
	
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
			if(startTime == null){
				result.error("startTime不能为空");
				resp.getWriter().write(JSONSimpler.toJson(result));
				return;
			}
			String adgroupLevel = req.getParameter("adgroupLevel");
			String itemLevel = req.getParameter("itemLevel");
			String campaignIds = req.getParameter("campaignIds");
			
			// The pattern wants the date and the time separated by one space; text that does not
			// match throws ParseException, which is caught below.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			
			Map<String,Object> params = new HashMap<String, Object>();
			params.put("startTime", sdf.parse(startTime));
			// Boolean.valueOf yields true only for "true" in any letter case, so "yes" or "1" is
			// sent as false rather than rejected.
			if(!StringHelper.isEmpty(adgroupLevel))
				params.put("adgroupLevel", Boolean.valueOf(adgroupLevel));
			if(!StringHelper.isEmpty(itemLevel))
				params.put("itemLevel", Boolean.valueOf(itemLevel));
			if(!StringHelper.isEmpty(campaignIds)){
				// Ids must be plain comma-separated numbers: "12,34" gives [12, 34], while a space
				// as in "12, 34" makes Long.parseLong throw and the whole request fails.
				String[] array = campaignIds.split(",");
				List<Long> l_array = new ArrayList<Long>();
				for (int i = 0; i < array.length; i++) {
					l_array.add(Long.parseLong(array[i]));
				}
				params.put("campaignIds", l_array);
			}
			
			BaiduConfig bc = JSONSimpler.fromJson(s_popedom, BaiduConfig.class);
			GetChangedAdgroupId getChangedAdgroupId = new GetChangedAdgroupId(bc);
			ChangedObject changedObject = getChangedAdgroupId.get(params);
			result.success(JSONSimpler.toJson(changedObject));
		} catch (Exception e) {
			result.error(e.getMessage());
		}
		
		String json = JSONSimpler.toJson(result);
		resp.getWriter().write(json);
	}
	
}
