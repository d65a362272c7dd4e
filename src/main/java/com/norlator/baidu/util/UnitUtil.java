package com.norlator.baidu.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Adgroup status ids and labels (31 有效, 32 暂停推广, 33 推广计划暂停推广).
 */
public class UnitUtil {

	private static final Map<Integer, String> STATUS = new HashMap<Integer, String>();

	static {
		STATUS.put(31, "有效");
		STATUS.put(32, "暂停推广");
		STATUS.put(33, "推广计划暂停推广");
	}

	/** The label of an adgroup status, null when unknown. */
	public static String getStatusValueById(Integer id) {
		return STATUS.get(id);
	}

	/** The id of an adgroup status label, null for null or an unknown label. */
	public static Integer getStatusValueByName(String name) {
		for (Map.Entry<Integer, String> e : STATUS.entrySet()) {
			if (e.getValue().equals(name)) {
				return e.getKey();
			}
		}
		return null;
	}
}
