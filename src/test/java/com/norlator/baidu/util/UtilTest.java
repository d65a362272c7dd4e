/*
 * Checks the static helpers that turn region names, match-type labels and status codes into ids or
 * text and back, the conversion of budgets between float and double, and the copying of
 * changed-item ids into text fields. Each test calls the helpers directly and shares no state with
 * the others.
 */
package com.norlator.baidu.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.baidu.api.sem.sms.v2.ChangedItemType;
import com.norlator.data.ChangedItem;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class UtilTest {

	@Test
	public void regionsConvertBothWaysAndAnUnknownNameFails() {
		// The ids come back in the same order as the names that were passed in.
		assertEquals(Arrays.asList(1, 32, 36), RegionUtil.getRegionIdByValue(new String[] { "北京", "浙江", "澳门" }));
		assertArrayEquals(new String[] { "上海", "内蒙古" }, RegionUtil.getRegionValueById(Arrays.asList(2, 22)));
		try {
			RegionUtil.getRegionIdByValue(new String[] { "火星" });
			fail();
		} catch (IllegalArgumentException e) {
			// The exception message carries the unknown name, so a caller can report which value
			// was rejected.
			assertEquals("未知地域: 火星", e.getMessage());
		}
	}

	@Test
	public void codesTurnIntoLabelsAndBack() {
		assertEquals(Integer.valueOf(1), KeywordUtil.getMatchTypeIdByValue("精确"));
		assertEquals(Integer.valueOf(2), KeywordUtil.getMatchTypeIdByValue("短语"));
		// A null label gives null rather than an exception.
		assertNull(KeywordUtil.getMatchTypeIdByValue(null));
		assertEquals("广泛", KeywordUtil.getMatchTypeValueById(3));
		assertEquals("搜索量过低", KeywordUtil.getStatusValueById(47));
		assertEquals("账户预算不足", PlanUtil.getStatusValueById(25));
		assertEquals("推广计划暂停推广", UnitUtil.getStatusValueById(33));
		assertEquals(Integer.valueOf(32), UnitUtil.getStatusValueByName("暂停推广"));
		assertNull(UnitUtil.getStatusValueByName(null));
	}

	@Test
	public void budgetsKeepTheirDecimalText() {
		// Widening 1.1f in binary would give 1.100000023841858, so an exact match with 1.1 shows
		// the float's decimal text is kept.
		assertEquals(Double.valueOf(1.1), PlanUtil.setBudget(1.1f));
		assertNull(PlanUtil.setBudget(null));
		assertEquals(99.9f, PlanUtil.getBudget(99.9), 0f);
		// A null budget reads back as 0 rather than failing.
		assertEquals(0f, PlanUtil.getBudget(null), 0f);
	}

	@Test
	public void changedItemsKeepTheirIdsAsText() {
		ChangedItemType t = new ChangedItemType();
		t.setCampaignId(1L);
		t.setAdgroupId(2L);
		t.setId(3L);
		t.setOperator(0);
		// The numeric ids of the source item become their decimal strings, while the operator
		// stays an Integer.
		ChangedItem c = ChangedObjectUtils.convertItemObject(Collections.singletonList(t)).get(0);
		assertEquals("1", c.getCampaignId());
		assertEquals("2", c.getAdgroupId());
		assertEquals("3", c.getId());
		assertEquals(Integer.valueOf(0), c.getOperator());
		// A single space counts as empty, so isEmpty ignores blank text and not just zero length.
		assertTrue(StringHelper.isEmpty(" ") && !StringHelper.isEmpty("a"));
	}
}
