/*
 * Reports changed item ids since a given time. popedom and startTime are required, and the
 * optional type and ids parameters are converted to an Integer and a Long list. The resulting map
 * goes with a BaiduConfig to GetChangedItemId, whose ChangedObject is returned in a JSON Response.
 * GET is handled as POST, and any exception becomes an error response.
 */
package com.norlator.baidu.account.servlet;

import com.norlator.baidu.account.business.GetChangedItemId;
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

public class GetChangedItemIdServlet extends HttpServlet {
	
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
			String type = req.getParameter("type");
			String ids = req.getParameter("ids");
			
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("startTime", sdf.parse(startTime));
			if(!StringHelper.isEmpty(type))
				params.put("type", Integer.parseInt(type));
			if(!StringHelper.isEmpty(ids)){
				// split drops trailing empty pieces, so "5,6," gives [5, 6], but "5,,6" leaves an
				// empty piece that Long.parseLong rejects.
				String[] array = ids.split(",");
				List<Long> l_array = new ArrayList<Long>();
				for (int i = 0; i < array.length; i++) {
					l_array.add(Long.parseLong(array[i]));
				}
				params.put("ids", l_array);
			}
			
			// The config is parsed only after all filters are converted, so a bad filter is
			// reported before any config problem.
			BaiduConfig bc = JSONSimpler.fromJson(s_popedom, BaiduConfig.class);
			GetChangedItemId getChangedItemId = new GetChangedItemId(bc);
			ChangedObject changedObject = getChangedItemId.get(params);
			result.success(JSONSimpler.toJson(changedObject));
		} catch (Exception e) {
			result.error(e.getMessage());
		}
		
		String json = JSONSimpler.toJson(result);
		resp.getWriter().write(json);
	}
	
}
