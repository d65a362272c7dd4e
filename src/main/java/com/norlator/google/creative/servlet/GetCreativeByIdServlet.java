/*
 * Looks up ads over HTTP. The optional planId, unitId and creativeId parameters are
 * comma-separated lists, parsed into long arrays and passed to GetAdsById under the same keys. The
 * popedom parameter supplies the account configuration as JSON. The found creatives are serialized
 * to a JSON string that becomes the success payload of the Response, so clients must decode that
 * payload a second time.
 */
package com.norlator.google.creative.servlet;

import com.norlator.common.GoogleConfig;
import com.norlator.common.JSONSimpler;
import com.norlator.common.Response;
import com.norlator.data.Creative;
import com.norlator.google.creative.GetAdsById;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class GetCreativeByIdServlet extends HttpServlet{
	
	@Override
	protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		doPost(req, resp);
	}

	@Override
	protected void doPost(HttpServletRequest req, HttpServletResponse resp)throws ServletException, IOException {
		Response result = new Response();
		try {
			resp.setCharacterEncoding("gbk");
			String s_popedom = req.getParameter("popedom");
			if(s_popedom ==null ){
				result.error("popedom不能为空");
				resp.getWriter().write(JSONSimpler.toJson(result));
				return;
			}else{
				// Recovers GBK text from a parameter that the container decoded as ISO-8859-1.
				s_popedom = new String(s_popedom.getBytes("ISO-8859-1"), "gbk");
			}
			
			String s_planId = req.getParameter("planId");
			long[] planIdArray =null;
			if(s_planId!=null){
				// For "123,456" this yields {123, 456}. An empty parameter splits to one empty
				// string, so parseLong throws and the request ends with an error response; ids
				// with spaces around them also fail to parse.
				String[] array = s_planId.split(",");
				planIdArray = new long[array.length];
				for(int i=0;i<array.length;i++){
					planIdArray[i] = Long.parseLong(array[i]);
				}
			}
			
			String s_unitId = req.getParameter("unitId");
			long[] unitIdArray =null;
			if(s_unitId!=null){
				String[] array = s_unitId.split(",");
				unitIdArray = new long[array.length];
				for(int i=0;i<array.length;i++){
					unitIdArray[i] = Long.parseLong(array[i]);
				}
			}
			
			String s_creativeId = req.getParameter("creativeId");
			long[] creativeIdArray =null;
			if(s_creativeId!=null){
				String[] array = s_creativeId.split(",");
				creativeIdArray = new long[array.length];
				for(int i=0;i<array.length;i++){
					creativeIdArray[i] = Long.parseLong(array[i]);
				}
			}
			
			// Absent parameters are stored as null arrays, which GetAdsById treats as no filter
			// for that key.
			Map<String,long[]> query = new HashMap<String,long[]>();
			query.put("planId", planIdArray);
			query.put("unitId", unitIdArray);
			query.put("creativeId", creativeIdArray);
			
			GoogleConfig gc = JSONSimpler.fromJson(s_popedom,GoogleConfig.class);
			
			List<Creative> list = new GetAdsById(gc).get(query);
			result.success(JSONSimpler.toJson(list));

		} catch (Exception e) {
			e.printStackTrace();
			// Parse failures and service failures alike are reported inside the Response rather
			// than through an HTTP error status.
			result.error(e.getMessage());
		}
		String json = JSONSimpler.toJson(result);
		resp.getWriter().write(json);
	}
}
