package com.norlator.baidu.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Campaign budgets and status labels.
 */
public class PlanUtil {

	private static final Map<Integer, String> STATUS = new HashMap<Integer, String>();

	static {
		STATUS.put(21, "有效");
		STATUS.put(22, "处在暂停时段");
		STATUS.put(23, "暂停推广");
		STATUS.put(24, "推广计划预算不足");
		STATUS.put(25, "账户预算不足");
	}

	/** The budget as the API takes it, through its text so 1.1f stays 1.1; null stays null. */
	public static Double setBudget(Float budget) {
		return budget == null ? null : Double.valueOf(budget.toString());
	}

	/** The budget of a campaign as a Plan keeps it; 0 when the campaign has none. */
	public static float getBudget(Double budget) {
		return budget == null ? 0f : Float.parseFloat(budget.toString());
	}

	/** The label of a campaign status, null when unknown. */
	public static String getStatusValueById(Integer id) {
		return STATUS.get(id);
	}
}
