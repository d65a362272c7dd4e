package com.norlator.baidu.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Baidu region ids and their names (北京 = 1 ...).
 */
public class RegionUtil {

	private static final Map<Integer, String> NAMES = new HashMap<Integer, String>();

	private static final Map<String, Integer> IDS = new HashMap<String, Integer>();

	static {
		String regions = "1北京,2上海,3天津,4广东,5福建,8海南,9安徽,10贵州,11甘肃,12广西,13河北,14河南,15黑龙江,"
				+ "16湖北,17湖南,18吉林,19江苏,20江西,21辽宁,22内蒙古,23宁夏,24青海,25山东,26山西,27陕西,"
				+ "28四川,29西藏,30新疆,31云南,32浙江,33重庆,34香港,35台湾,36澳门";
		for (String r : regions.split(",")) {
			String name = r.replaceAll("\\d", "");
			Integer id = Integer.valueOf(r.replaceAll("\\D", ""));
			NAMES.put(id, name);
			IDS.put(name, id);
		}
	}

	/** The ids of the named regions; an unknown name throws IllegalArgumentException. */
	public static List<Integer> getRegionIdByValue(String[] names) {
		List<Integer> ids = new ArrayList<Integer>();
		for (String name : names) {
			Integer id = IDS.get(name);
			if (id == null) {
				throw new IllegalArgumentException("未知地域: " + name);
			}
			ids.add(id);
		}
		return ids;
	}

	/** The names of the region ids, in their order; an unknown id gives its number as text. */
	public static String[] getRegionValueById(List<Integer> ids) {
		String[] names = new String[ids.size()];
		for (int i = 0; i < names.length; i++) {
			String name = NAMES.get(ids.get(i));
			names[i] = name != null ? name : String.valueOf(ids.get(i));
		}
		return names;
	}
}
