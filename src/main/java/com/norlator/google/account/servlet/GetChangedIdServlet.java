/*
 * Servlet that reports account changes between two times as JSON. It requires popedom, startTime
 * and endTime, checked in that order, and the first missing one ends the request with an error
 * Response. It then builds a GoogleConfig from popedom, converts both times to UTC strings and
 * passes them to GetChangedId. The resulting ChangedObject is wrapped as JSON in a success
 * Response. Any exception becomes an error Response holding only the exception message.
 */
package com.norlator.google.account.servlet;

import com.norlator.common.GoogleConfig;
import com.norlator.common.JSONSimpler;
import com.norlator.common.Response;
import com.norlator.data.ChangedObject;
import com.norlator.google.account.business.GetChangedId;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

@SuppressWarnings("serial")
public class GetChangedIdServlet extends HttpServlet {

	@Override
	protected void doGet(HttpServletRequest req, HttpServletResponse resp)
			throws ServletException, IOException {
		doPost(req, resp);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void doPost(HttpServletRequest req, HttpServletResponse resp)
			throws ServletException, IOException {
		Response result = new Response();
		try {
			resp.setCharacterEncoding("gbk");
			String s_popedom = req.getParameter("popedom");
			// 验证popedom是否为空
			if (s_popedom == null) {
				result.error("popedom不能为空");
				resp.getWriter().write(JSONSimpler.toJson(result));
				return;
			}
			
			// 汉字编码转换
			s_popedom = new String(s_popedom.getBytes("ISO-8859-1"), "gbk");
			
			String startTime = req.getParameter("startTime");
			if(startTime == null){
				result.error("startTime不能为空");
				resp.getWriter().write(JSONSimpler.toJson(result));
				return;
			}
			String endTime = req.getParameter("endTime");
			if(endTime == null){
				result.error("endTime不能为空");
				resp.getWriter().write(JSONSimpler.toJson(result));
				return;
			}
			GoogleConfig gc = JSONSimpler.fromJson(s_popedom, GoogleConfig.class);
			GetChangedId getChangedId = new GetChangedId(gc);
			// Times are read as yyyy-MM-dd HH:mm:ss in the JVM default zone and rewritten in GMT
			// with a UTC suffix. With a default zone of GMT+08:00, 2011-01-20 15:00:00 becomes
			// 20110120 070000 UTC.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd HHmmss");
			SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			// Only the output format is set to GMT, while the parser keeps the default zone; that
			// difference is what shifts the clock.
			sdf.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
			// An unparseable time throws ParseException, which is reported through the catch like
			// any other failure.
			String maxDateTime = sdf.format(sd.parse(endTime)).concat(" UTC");
			String minDateTime = sdf.format(sd.parse(startTime)).concat(" UTC");
			ChangedObject changedObject = getChangedId.get(minDateTime,maxDateTime);
			result.success(JSONSimpler.toJson(changedObject));
		} catch (Exception e) {
			result.error(e.getMessage());
		}
		String json = JSONSimpler.toJson(result);
		resp.getWriter().write(json);
	}

}
