/*
 * Checks that GetMethodCost counts only the add operations recorded for AdGroupCriterionService
 * over today's date.
 */
package com.norlator.google.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norlator.common.GoogleConfig;
import com.norlator.data.Keyword;
import com.norlator.google.GoogleCall;
import com.norlator.google.keyword.AddAdGroupCriteria;
import com.norlator.google.keyword.UpdateKeyword;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;

public class GetMethodCostTest {

	@Test
	public void getCountsTheAddOperationsOfTheService() throws Exception {
		GoogleConfig gc = GoogleCall.account();
		String unitId = GoogleCall.planAndUnit(gc, "成本")[1];
		Keyword k = new Keyword();
		k.setUnitId(unitId);
		k.setKeyword("一");
		k.setPrice(1f);
		// The first keyword's id is stored on the object, so the update below targets that
		// criterion.
		k.setKeywordId(new AddAdGroupCriteria(gc).add(k));
		k.setKeyword("二");
		new AddAdGroupCriteria(gc).add(k);
		// The update is also a call to the same service, so this line checks that non-add
		// operations are left out of the count.
		assertTrue(new UpdateKeyword(gc).update(k));
		String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
		// Two adds were made today; with the update excluded, the count is 2.
		assertEquals(2, new GetMethodCost(gc).get("AdGroupCriterionService", today, today));
	}
}
