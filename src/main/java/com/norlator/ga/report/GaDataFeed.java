/*
 * Fetches one page of Google Analytics data through the GData client. The constructor logs in,
 * builds the query from the setting map and keeps the answer in the public feed field, and
 * getEntriesAsList then turns each entry into an ordered map. All network work happens in the
 * constructor, so getEntriesAsList only reads what was already fetched.
 */
package com.norlator.ga.report;

import com.google.gdata.client.analytics.AnalyticsService;
import com.google.gdata.client.analytics.DataQuery;
import com.google.gdata.data.analytics.DataEntry;
import com.google.gdata.data.analytics.DataFeed;
import com.google.gdata.data.analytics.Dimension;
import com.google.gdata.data.analytics.Metric;
import com.norlator.common.Config;

import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 一次GA数据请求：用setting里的账号登录（ClientLogin），向数据feed要 ga:profileId 的
 * dimensions、metrics、startDate~endDate，num条（缺省10000），startIndex起。
 */
public class GaDataFeed {

	public DataFeed feed;

	public GaDataFeed(Map<String,String> setting) throws Exception
	{
		// 登录和数据feed都走Config里的GA主机
		URL host = new URL(Config.getGa_host());
		// Login takes only the scheme and host:port of ga.host, while the data query below appends
		// its path to the full string.
		AnalyticsService service = new AnalyticsService("norlator-ga", host.getProtocol(), host.getAuthority());
		service.setUserCredentials(setting.get("username"), setting.get("password"));

		DataQuery query = new DataQuery(new URL(Config.getGa_host() + "/analytics/feeds/data"));
		query.setIds("ga:" + setting.get("profileId"));
		query.setDimensions(setting.get("dimensions"));
		query.setMetrics(setting.get("metrics"));
		query.setStartDate(setting.get("startDate"));
		query.setEndDate(setting.get("endDate"));
		String num = setting.get("num");
		// A num or startIndex that is not a number throws NumberFormatException after login but
		// before the feed is requested.
		query.setMaxResults(num == null ? 10000 : Integer.parseInt(num));
		String startIndex = setting.get("startIndex");
		if (startIndex != null) query.setStartIndex(Integer.parseInt(startIndex));
		feed = service.getFeed(query, DataFeed.class);
	}

	/**
	 * 每条记录一个map：维度名、指标名（带 ga:）到值。
	 */
	public List<Map<String,String>> getEntriesAsList()
	{
		List<Map<String,String>> list = new ArrayList<Map<String,String>>();
		for (DataEntry entry : feed.getEntries())
		{
			// Insertion order keeps dimensions first and metrics after them, each in feed order; a
			// metric named like a dimension replaces that value.
			Map<String,String> map = new LinkedHashMap<String,String>();
			for (Dimension d : entry.getDimensions()) map.put(d.getName(), d.getValue());
			for (Metric m : entry.getMetrics()) map.put(m.getName(), m.getValue());
			list.add(map);
		}
		return list;
	}
}
