/*
 * Handles a report download request: it checks four required parameters, builds a query map from
 * them plus the credentials parsed from the popedom JSON, and has DownLoad.work write the report
 * to a dated text file under the configured root path. Every outcome is sent back as a
 * JSON-serialized Response, holding either an error message or, on success, the file path.
 */
package com.norlator.baidu.report.servlet;

import com.norlator.baidu.report.DownLoad;
import com.norlator.common.BaiduConfig;
import com.norlator.common.Config;
import com.norlator.common.JSONSimpler;
import com.norlator.common.Response;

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

public class DownloadReportServlet extends HttpServlet {

	@Override
	protected void doGet(HttpServletRequest req, HttpServletResponse resp)
			throws ServletException, IOException {
		// GET and POST share one handler, so the parameters may come from the query string or from
		// a form body.
		doPost(req, resp);
	}

	@Override
	protected void doPost(HttpServletRequest req, HttpServletResponse resp)
			throws ServletException, IOException {
		Response result = new Response();
		try {
			// This must run before any getWriter call, because the writer's encoding is fixed once
			// the writer is obtained.
			resp.setCharacterEncoding("gbk");
			String s_popedom = req.getParameter("popedom");
			if (s_popedom == null) {
				result.error("popedom不能为空");
				resp.getWriter().write(JSONSimpler.toJson(result));
				return;
			}
			// The value was decoded as ISO-8859-1, so its bytes are read again as GBK. This keeps
			// Chinese text inside the popedom JSON intact before it is parsed.
			s_popedom = new String(s_popedom.getBytes("ISO-8859-1"), "gbk");
			String s_startdate = req.getParameter("startDate");
			if (s_startdate == null) {
				result.error("startDate不能为空");
				resp.getWriter().write(JSONSimpler.toJson(result));
				return;
			}
			String s_enddate = req.getParameter("endDate");
			if (s_enddate == null) {
				result.error("endDate不能为空");
				resp.getWriter().write(JSONSimpler.toJson(result));
				return;
			}
			String s_reporttype = req.getParameter("reportType");
			if (s_reporttype == null) {
				result.error("reportType不能为空");
				resp.getWriter().write(JSONSimpler.toJson(result));
				return;
			}
			Map<String, Object> query = new HashMap<String, Object>();
			// A non-numeric reportType throws NumberFormatException here, and the outer catch
			// turns it into an error response.
			query.put("reportType", Integer.parseInt(s_reporttype));
			query.put("startDate", s_startdate);
			query.put("endDate", s_enddate);
			BaiduConfig bc = JSONSimpler.fromJson(s_popedom,BaiduConfig.class);
			query.put("username", bc.getUsername());
			query.put("password", bc.getPassword());
			query.put("token", bc.getToken());
			TimeZone tz = TimeZone.getTimeZone("GMT+08:00");
			// This changes the JVM-wide default zone, so the date folder below, and any later
			// formatter in the process, follows GMT+08:00.
			TimeZone.setDefault(tz);
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
			String rootPath = Config.getRoot_path();
			// The path has the shape root/report/baidu/yyyy-MM-dd/reportType/currentMillis.txt.
			// Two requests with the same type in the same millisecond get the same name.
			String filename = rootPath + "/report/baidu/" + df.format(new Date())+"/"+s_reporttype+"/"+System.currentTimeMillis()+".txt";
			try {
				DownLoad.work(query, filename);
			} catch (Exception e) {
				result.error(e.getMessage());
				resp.getWriter().write(JSONSimpler.toJson(result));
				return;
			}
			// The success payload is the server-side file path, not the report content.
			result.success(filename);
		} catch (Exception e) {
			result.error(e.getMessage());
		}
		String json = JSONSimpler.toJson(result);
		resp.getWriter().write(json);
	}

}
