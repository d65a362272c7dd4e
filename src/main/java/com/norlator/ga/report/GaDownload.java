/*
 * Downloads Google Analytics report rows for one dimension set and a metric list, and merges them
 * so that there is one map per distinct combination of dimension values. downloadAll splits the
 * metrics into batches of ten and calls downloadOnce for each batch with the full dimension list.
 * downloadOnce feeds a settings map to GaDataFeed and pages through the results by startIndex.
 * getKey then turns each row's dimension values into the key that joins rows from different
 * batches. In the merged maps, every field name has "ga:" removed, and the order of the returned
 * list is not defined because it comes from a HashMap.
 */
package com.norlator.ga.report;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * GA数据下载
 */
public class GaDownload {
	
	/**
	 * 按需下载GA数据
	 */
	public static List<Map<String,String>> downloadAll(Map<String,String> account, String dimensions, String metrics, String startDate,String endDate) throws Exception
	{
	    String s_username = account.get("username");
	    String s_password = account.get("password");
	    String s_profileId = account.get("profileId");
	    
	    // Entries keep their "ga:" prefix because getKey looks them up in the raw rows, whose keys
	    // still carry it.
	    String[] dimensionsArray = dimensions.split(",");
	    String[] metricsArray = metrics.split(",");
	    
	    Map<String,Map<String,String>> result = new HashMap<String,Map<String,String>>();
	    
	    // metrics are requested in batches of this size
	    int maxNum = 10;
	    // With 30 metrics, i takes the values 0, 10 and 20, so three requests are made; with 25
	    // metrics the last batch holds 5.
	    for(int i = 0;i<metricsArray.length;i=i+maxNum)
	    {
	    	String metricOnce = "";
	    	// The second bound stops the last, shorter batch at the end of the array.
	    	for(int j = i;j<i+maxNum && j<metricsArray.length;j++)
	    	{
	    		metricOnce += metricsArray[j]+",";
	    	}
	    	// Drops the trailing comma, so "a,b," becomes "a,b".
	    	if(metricOnce.length()>0) metricOnce = metricOnce.substring(0,metricOnce.length()-1);
	    	System.out.println("下载字段："+metricOnce);
	    	// Every batch repeats the same dimensions, so rows from different batches can be
	    	// matched on their dimension values.
	    	List<Map<String,String>> list_once = downloadOnce(account,dimensions,metricOnce,startDate,endDate);
	    	System.out.println("下载记录数："+list_once.size());
	    	for(Map<String,String> data:list_once)
	    	{
	    		// Rows with equal dimension values get equal keys, so metrics from later batches
	    		// land in the map made by the first batch.
	    		String key = getKey(dimensionsArray,data);
	    		Map<String,String> map_new = new HashMap<String,String>();
	    		// Reusing the existing map lets fields accumulate across batches; a field name
	    		// already present is overwritten by the later batch.
	    		if(result.get(key)!=null)
	    		{
	    			map_new = result.get(key);
	    		}
	    		for(Iterator<String> iter = data.keySet().iterator();iter.hasNext();)
	    		{
	    			String f=iter.next();
	    			// replaceAll removes every "ga:" in the name, so "ga:visits" becomes "visits".
	    			map_new.put(f.replaceAll("ga:", ""),data.get(f));
	    		}
	    		result.put(key,map_new);
	    	}
	    }
	    // The list follows HashMap iteration order, not download order.
	    List<Map<String,String>> list = new ArrayList<Map<String,String>>();
	    for(Iterator<String> iter = result.keySet().iterator();iter.hasNext();)
		{
			String key = iter.next();
			list.add(result.get(key));
		}
	    return list;
	    
	}
	
	/**
	 * Returns a map that holds each metric name, with "ga:" removed, set to the string "0".
	 */
	public static Map<String,String> iniNewMap(String[] metricsArray)throws Exception
	{
		Map<String,String> map = new HashMap<String,String>();
		for(String f:metricsArray)
		{
			map.put(f.replaceAll("ga:", ""), "0");
		}
		return map;
	}
	/**
	 * Appends each dimension's value and a comma, so the values X and Y give "X,Y,"; an absent
	 * dimension adds "null", because StringBuffer.append writes null that way.
	 */
	public static String getKey(String[] dimensionsArray,Map<String,String> data)throws Exception
	{
		StringBuffer sb = new StringBuffer();
		for(String dimension:dimensionsArray)
		{
			sb.append(data.get(dimension)).append(",");
		}
		return sb.toString();
	}
	
	/**
	 * The first request carries no num or startIndex, and its total result count decides whether
	 * more pages are fetched.
	 */
	public static List<Map<String,String>> downloadOnce(Map<String,String> account, String dimensions, String metrics, String startDate,String endDate) throws Exception
	{
	    String s_username = account.get("username");
	    String s_password = account.get("password");
	    String s_profileId = account.get("profileId");
	    
	    List<Map<String,String>> list = new ArrayList<Map<String,String>>();
	    Map<String,String> setting = new HashMap<String,String>();
	    setting.put("username", s_username);
	    setting.put("password", s_password);
	    setting.put("profileId", s_profileId);
	    setting.put("startDate", startDate);
	    setting.put("endDate", endDate);
	    setting.put("dimensions", dimensions);
	    setting.put("metrics", metrics);
	    
	    GaDataFeed gdf = new GaDataFeed(setting);
	    list = gdf.getEntriesAsList();
	    
	    int pageSize = 10000;
	    
	    int totalNum = gdf.feed.getTotalResults();
	    
	    
	    System.out.println("totalNum="+totalNum);
	    
	    // One request is enough when the total fits in a page or the first page came back short.
	    if(totalNum <= pageSize || list.size() < pageSize) return list;
	    
	    // Start indices are 1-based, so a total of 25000 fetches 10001 and 20001; the loop also
	    // ends before the start index reaches 100000.
	    for(int i = pageSize+1;i<=totalNum && i<100000;i=i+pageSize)
	    {
	        System.out.println("startIndex="+i);
			// A new map is built for each page so that num and startIndex apply to that request
			// alone.
			setting = new HashMap<String,String>();
		    setting.put("username", s_username);
		    setting.put("password", s_password);
		    setting.put("profileId", s_profileId);
		    setting.put("startDate", startDate);
		    setting.put("endDate", endDate);
		    setting.put("num", pageSize+"");
	        
	        setting.put("startIndex", i+"");
		    setting.put("dimensions", dimensions);
		    setting.put("metrics", metrics);
			gdf = new GaDataFeed(setting);
	        list.addAll(gdf.getEntriesAsList());
	    }
	    
	    System.out.println("list.size()="+list.size());
	    return list;
	    
	}
	
	/**
	 * Runs downloadAll for a single day with six dimensions and 30 metrics, which makes three
	 * batches.
	 */
	public static void main(String args[]) throws Exception
	{
		String username = "analyst@mail.example";
        String password = "YOUR_PASSWORD";
		
		String profileId = "YOUR_PROFILE_ID";
		
		String date = "2011-04-01";
		
		String dimensions = "ga:date"+","+"ga:source,ga:medium,ga:campaign,ga:adContent,ga:keyword";
		
		String metrics = "ga:bounces,ga:newVisits,ga:visits,ga:transactions,ga:timeOnSite,ga:pageviews,ga:exits,ga:transactionRevenue,ga:goalCompletionsAll,ga:goalValueAll";
		metrics += ",ga:goal1Completions,ga:goal2Completions,ga:goal3Completions,ga:goal4Completions,ga:goal5Completions,ga:goal6Completions,ga:goal7Completions,ga:goal8Completions,ga:goal9Completions,ga:goal10Completions";
		metrics += ",ga:goal11Completions,ga:goal12Completions,ga:goal13Completions,ga:goal14Completions,ga:goal15Completions,ga:goal16Completions,ga:goal17Completions,ga:goal18Completions,ga:goal19Completions,ga:goal20Completions";

        Map<String,String> account = new HashMap<String,String>();
        account.put("username", "tester@mail.example");
        account.put("password", "YOUR_TEST_PASSWORD");
        account.put("profileId", "YOUR_TEST_PROFILE_ID");
        
        downloadAll(account,dimensions,metrics,date,date);
	}
}
