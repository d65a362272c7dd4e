/*
 * Converts lists of changed-id entries from the Baidu SMS v2 API into the project's
 * ChangedCampaign, ChangedAdgroup and ChangedItem beans, one output element per input element, in
 * the same order. Each converter copies the operator code unchanged and passes every Long id
 * through the private text helper, so ids reach the beans as decimal text or null.
 */
package com.norlator.baidu.util;

import com.baidu.api.sem.sms.v2.ChangedAdgroupIdType;
import com.baidu.api.sem.sms.v2.ChangedCampaignIdType;
import com.baidu.api.sem.sms.v2.ChangedItemType;
import com.norlator.data.ChangedAdgroup;
import com.norlator.data.ChangedCampaign;
import com.norlator.data.ChangedItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the API's changed-id entries into the project's, ids as text.
 */
public class ChangedObjectUtils {

	/**
	 * A null list throws NullPointerException in the for-each loop, while an empty list gives an
	 * empty result.
	 */
	public static List<ChangedCampaign> convertCampaignObject(List<ChangedCampaignIdType> list) {
		List<ChangedCampaign> result = new ArrayList<ChangedCampaign>();
		for (ChangedCampaignIdType t : list) {
			ChangedCampaign c = new ChangedCampaign();
			c.setCampaignId(text(t.getCampaignId()));
			c.setOperator(t.getOperator());
			result.add(c);
		}
		return result;
	}

	public static List<ChangedAdgroup> convertAdgroupObject(List<ChangedAdgroupIdType> list) {
		List<ChangedAdgroup> result = new ArrayList<ChangedAdgroup>();
		for (ChangedAdgroupIdType t : list) {
			ChangedAdgroup c = new ChangedAdgroup();
			c.setCampaignId(text(t.getCampaignId()));
			c.setAdgroupId(text(t.getAdgroupId()));
			c.setOperator(t.getOperator());
			result.add(c);
		}
		return result;
	}

	/** Keywords and creatives alike. */
	public static List<ChangedItem> convertItemObject(List<ChangedItemType> list) {
		List<ChangedItem> result = new ArrayList<ChangedItem>();
		for (ChangedItemType t : list) {
			ChangedItem c = new ChangedItem();
			c.setCampaignId(text(t.getCampaignId()));
			c.setAdgroupId(text(t.getAdgroupId()));
			c.setId(text(t.getId()));
			c.setOperator(t.getOperator());
			result.add(c);
		}
		return result;
	}

	private static String text(Long id) {
		// Keeps a missing id as null rather than the text "null"; 12345L becomes "12345".
		return id == null ? null : id.toString();
	}
}
