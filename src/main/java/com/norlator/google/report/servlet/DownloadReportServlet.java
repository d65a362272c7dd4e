/*
 * Handles a report download request: it checks that the popedom, startDate, endDate and reportType
 * parameters are present, asks CreateReport for a report id, then has DownloadReport save that
 * report as a CSV file under a dated folder. The result is always written back as a JSON Response,
 * either success with the file path or error with a message. The popedom parameter carries a JSON
 * GoogleConfig, which both report classes receive. The folder is derived from reportType, so
 * isWithin confirms the resolved folder stays inside the dated base folder before anything is
 * created or downloaded.
 */
package com.norlator.google.report.servlet;

import com.norlator.common.Config;
import com.norlator.common.GoogleConfig;
import com.norlator.common.JSONSimpler;
import com.norlator.common.Response;
import com.norlator.google.report.CreateReport;
import com.norlator.google.report.DownloadReport;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Servlet implementation class DownloadReportServlet
 */
public class DownloadReportServlet extends HttpServlet {
       
    /**
     * @see HttpServlet#doGet(HttpServletRequest request, HttpServletResponse response)
     */
    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
    	// GET is routed to the POST handler, so both verbs accept the same parameters and return
    	// the same JSON.
    	doPost(request,response);
	}

	/**
	 * @see HttpServlet#doPost(HttpServletRequest request, HttpServletResponse response)
	 */
	protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		//创建返回对象
		Response result=new Response();
		// Each validation failure writes its own JSON and returns before the final write at the
		// end. Any exception thrown after this point is turned into an error Response carrying the
		// exception message.
		try{
			
			//设置请求响应编码
			resp.setCharacterEncoding("gbk");
			
			//获取应用程序id
			String s_popedom=req.getParameter("popedom");
			if(s_popedom==null){
				result.error("popedom不能为空");
				resp.getWriter().write(JSONSimpler.toJson(result));
				return;
			}
			// The container decodes query parameters as ISO-8859-1. Re-encoding to those bytes and
			// decoding them as GBK recovers Chinese text in the JSON config.
			s_popedom=new String(s_popedom.getBytes("ISO-8859-1"),"gbk");
			//获取查询开始时间
			String s_startdate=req.getParameter("startDate");
			if(s_startdate==null){
				result.error("startDate不能为空");
				resp.getWriter().write(JSONSimpler.toJson(result));
				return;
			}
			//获取查询结束时间
			String s_enddate=req.getParameter("endDate");
			if(s_enddate==null){
				result.error("endDate不能为空");
				resp.getWriter().write(JSONSimpler.toJson(result));
				return;
			}
			//获取报表类型
			String s_reporttype=req.getParameter("reportType");
			if(s_reporttype==null){
				result.error("reportType不能为空");
				resp.getWriter().write(JSONSimpler.toJson(result));
				return;
			}
			
			//设置请求参数
			Map<String, String> query=new HashMap<String, String>();
			query.put("reportType", s_reporttype);
	    	query.put("startDate", s_startdate);
	    	query.put("endDate", s_enddate);
	 		
	    	//解析应用程序id对象
	    	GoogleConfig gc=JSONSimpler.fromJson(s_popedom, GoogleConfig.class);
	    		
	    	//获取reportId，若返回为空，则跳出此方法
			String reportId=new CreateReport(gc).create(query);
			// An empty report id is the failure signal checked here, so no folder is created and
			// no download is attempted.
			if(reportId.equals("")){
				result.error("reportId获取失败");
				resp.getWriter().write(JSONSimpler.toJson(result));
				return;
			}
	        //设置时区
	        TimeZone tz = TimeZone.getTimeZone("GMT+08:00"); 
	        // The default zone is set before the formatter below is built, so the folder date is
	        // taken in GMT+08:00.
	        TimeZone.setDefault(tz);  
	        SimpleDateFormat df=new SimpleDateFormat("yyyy-MM-dd");
	        //存放路径
	        String fileName="";
	        String rootPath=Config.getRoot_path();
	        String baseName="/report/google/"+df.format(new Date())+"/";
	        // Only the "_PERFORMANCE_REPORT" suffix is removed. For example,
	        // "KEYWORDS_PERFORMANCE_REPORT" gives /report/google/<yyyy-MM-dd>/KEYWORDS/ under the
	        // root path.
	        fileName=baseName+s_reporttype.replaceAll("_PERFORMANCE_REPORT", "")+"/";
	        // A reportType such as "../../x" would resolve above the dated folder, and this check
	        // rejects it.
	        if(!isWithin(new File(rootPath+baseName), new File(rootPath+fileName))){
	        	result.error("reportType无效");
	        	resp.getWriter().write(JSONSimpler.toJson(result));
	        	return;
	        }
	        //若文件夹不存在，则创建
	        if(!new File(rootPath+fileName).exists()){
	        	new File(rootPath+fileName).mkdirs();
	        }
	        //获取reoportId后，则利用reportId获取文件，并返回文件路径存放于result中
	        fileName=new DownloadReport(gc).download(reportId,fileName+reportId+".csv");
	        //返回请求结果
	        result.success(fileName);
	    }catch(Exception e){
	    	//异常数据存放于result中
	    	result.error(e.getMessage());
	    }
		String json=JSONSimpler.toJson(result);
		resp.getWriter().write(json);
	}

	/**
	 * Comparing canonical paths resolves ".." and links first. The separator-terminated prefix
	 * keeps "/a/b" from matching "/a/bc". An exact match is accepted, which happens when
	 * reportType is just "_PERFORMANCE_REPORT".
	 */
	private static boolean isWithin(File base, File target) throws IOException {
		String b=base.getCanonicalPath();
		String t=target.getCanonicalPath();
		String prefix=b.endsWith(File.separator)?b:b+File.separator;
		return t.equals(b) || t.startsWith(prefix);
	}

}
