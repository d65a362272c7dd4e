package com.norlator.baidu.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Keyword match types (1 精确, 2 短语, 3 广泛) and status labels.
 */
public class KeywordUtil {

	private static final Map<Integer, String> MATCH = new HashMap<Integer, String>();

	private static final Map<Integer, String> STATUS = new HashMap<Integer, String>();

	static {
		MATCH.put(1, "精确");
		MATCH.put(2, "短语");
		MATCH.put(3, "广泛");
		STATUS.put(41, "有效");
		STATUS.put(42, "暂停推广");
		STATUS.put(43, "不宜推广");
		STATUS.put(44, "搜索无效");
		STATUS.put(45, "待激活");
		STATUS.put(46, "审核中");
		STATUS.put(47, "搜索量过低");
	}

	/** The id of a match type label; null for null, IllegalArgumentException for another label. */
	public static Integer getMatchTypeIdByValue(String value) {
		if (value == null) {
			return null;
		}
		for (Map.Entry<Integer, String> e : MATCH.entrySet()) {
			if (e.getValue().equals(value)) {
				return e.getKey();
			}
		}
		throw new IllegalArgumentException("未知匹配方式: " + value);
	}

	/** The label of a match type id, null when unknown. */
	public static String getMatchTypeValueById(Integer id) {
		return MATCH.get(id);
	}

	/** The label of a keyword status, null when unknown. */
	public static String getStatusValueById(Integer id) {
		return STATUS.get(id);
	}
}
