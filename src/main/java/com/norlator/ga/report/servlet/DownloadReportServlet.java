/*
 * HTTP endpoint that fetches Google Analytics report entries through GaDataFeed and writes them
 * back as a JSON-encoded Response. Credentials, profile, date range, dimensions, metrics and an
 * optional row count come from request parameters. A missing required parameter writes an error
 * and returns at once. When the first result shows more than 10000 rows, further pages are fetched
 * and appended. Any exception is printed and turned into an error response.
 */
package com.norlator.ga.report.servlet;

import com.norlator.common.JSONSimpler;
import com.norlator.common.Response;
import com.norlator.ga.report.GaDataFeed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 通用-下载GA
 *
 */

public class DownloadReportServlet extends HttpServlet{

	/**
	 * GET requests go through the same code as POST.
	 */
	@Override
	protected void doGet(HttpServletRequest req, HttpServletResponse resp)
			throws ServletException, IOException {

		doPost(req,resp);
	}
	
	@Override
	protected void doPost(HttpServletRequest req, HttpServletResponse resp)
			throws ServletException, IOException {
		Response result = new Response();
		try
		{
			// Must come before the first getWriter call, since the servlet API ignores
			// setCharacterEncoding after the writer is obtained.
			resp.setCharacterEncoding("gbk");
			
		    String s_username = req.getParameter("username");
		    if(s_username==null)
		    {
		    	result.error("username不能为空");
				resp.getWriter().write(JSONSimpler.toJson(result));
		    	return;
		    }
		    // Rebuilds the username by taking the ISO-8859-1 bytes the container decoded and
		    // reading them as GBK; no other parameter gets this step.
		    s_username = new String(s_username.getBytes("ISO-8859-1"),"gbk");
			
		    String s_password = req.getParameter("password");
		    if(s_password==null)
		    {
		    	result.error("password不能为空");
				resp.getWriter().write(JSONSimpler.toJson(result));
		    	return;
		    }
		    
		    String s_profileId = req.getParameter("profileId");
		    if(s_profileId==null)
		    {
		    	result.error("profileId不能为空");
				resp.getWriter().write(JSONSimpler.toJson(result));
		    	return;
		    }
		    
		    
		    String s_startDate = req.getParameter("startDate");
		    if(s_startDate==null)
		    {
		    	result.error("startDate不能为空");
				resp.getWriter().write(JSONSimpler.toJson(result));
		    	return;
		    }
		    
		    String s_endDate = req.getParameter("endDate");
		    if(s_endDate==null)
		    {
		    	result.error("endDate不能为空");
				resp.getWriter().write(JSONSimpler.toJson(result));
		    	return;
		    }
		    
		    String s_num = req.getParameter("num");
		    if(s_num==null)
		    {
		    	// The default applies only to the first request; later pages always ask for 10000.
		    	s_num = "100000";
		    }
		    
		    // These two are not checked, so a missing value goes into the settings as null.
		    String s_dimensions = req.getParameter("dimensions");
		    String s_metrics = req.getParameter("metrics");

		    List<Map<String,String>> list = new ArrayList<Map<String,String>>();
		    
		    
		    Map<String,String> setting = new HashMap<String,String>();
		    
		    setting.put("username", s_username);
		    setting.put("password", s_password);
		    setting.put("profileId", s_profileId);
		    setting.put("startDate", s_startDate);
		    setting.put("endDate", s_endDate);
		    setting.put("num", s_num);
		    setting.put("dimensions", s_dimensions);
		    setting.put("metrics", s_metrics);
		    
		    GaDataFeed gdf = new GaDataFeed(setting);
		    list = gdf.getEntriesAsList();
		    
		    int pageSize = 10000;
		    
		    int totalNum = gdf.feed.getTotalResults();
		    
		    
		    System.out.println("totalNum="+totalNum);
		    
		    // This path writes the response itself and returns, so the write at the end of the
		    // method does not run.
		    if(totalNum <= pageSize || list.size() < pageSize)
		    {
		    	// The list is serialized to a JSON string before being wrapped, so the payload is
		    	// a string nested inside the Response JSON.
		    	result.success(JSONSimpler.toJson(list));
		    	String json = JSONSimpler.toJson(result);
				resp.getWriter().write(json);
		    	return;
		    }
		    
		    // A total of 25000 fetches start indices 10001 and 20001; the loop runs until the
		    // index passes the total.
		    for(int i = pageSize+1;i<=totalNum;i=i+pageSize)
		    {
				setting = new HashMap<String,String>();
			    setting.put("username", s_username);
			    setting.put("password", s_password);
			    setting.put("profileId", s_profileId);
			    setting.put("startDate", s_startDate);
			    setting.put("endDate", s_endDate);
			    setting.put("num", pageSize+"");
		        
		        setting.put("startIndex", i+"");
			    setting.put("dimensions", s_dimensions);
			    setting.put("metrics", s_metrics);
				gdf = new GaDataFeed(setting);
		        list.addAll(gdf.getEntriesAsList());
		    }
		    
		    System.out.println("list.size()="+list.size());
		    
            result.success(JSONSimpler.toJson(list));
		}
		catch(Exception ex)
		{
			// Only the message reaches the client; the stack trace goes to standard error.
			ex.printStackTrace();
			result.error(ex.getMessage());
		}
    	
		// Shared final write, used both after paging and after an exception.
		String json = JSONSimpler.toJson(result);
		resp.getWriter().write(json);
	}
	
}
