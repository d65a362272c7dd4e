/*
 * Stand-in for the Google AdWords API v201008 client library (not on any registry):
 * CustomerSyncService over an in-memory AccountStore. For the campaigns asked and the
 * "yyyyMMdd HHmmss [time zone]" range (both ends included, to the second) it gives each campaign's
 * and ad group's change status (NEW when added in the range, FIELDS_CHANGED when set in it, else
 * FIELDS_UNCHANGED), the criteria added or set, the criteria removed and the ads added or set in
 * the range. Campaigns and ad groups with no change under them are left out.
 */
package com.google.api.adwords.lib.standin;

import com.google.api.adwords.v201008.ch.AdGroupChangeData;
import com.google.api.adwords.v201008.ch.CampaignChangeData;
import com.google.api.adwords.v201008.ch.ChangeStatus;
import com.google.api.adwords.v201008.ch.CustomerChangeData;
import com.google.api.adwords.v201008.ch.CustomerSyncSelector;
import com.google.api.adwords.v201008.ch.CustomerSyncServiceInterface;
import com.google.api.adwords.v201008.cm.AdGroup;
import com.google.api.adwords.v201008.cm.AdGroupAd;
import com.google.api.adwords.v201008.cm.AdGroupCriterion;
import com.google.api.adwords.v201008.cm.ApiException;
import com.google.api.adwords.v201008.cm.Campaign;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.apache.commons.lang.ArrayUtils;

public class CustomerSyncServiceStandIn implements CustomerSyncServiceInterface {
	private final AccountStore store;
	private long min, max, last;

	public CustomerSyncServiceStandIn(AccountStore store) {
		this.store = store;
	}

	public CustomerChangeData get(CustomerSyncSelector selector) throws ApiException {
		synchronized (store) {
			if (selector.getDateTimeRange() == null) throw new ApiException("RequiredError.REQUIRED @ selector.dateTimeRange");
			min = parse(selector.getDateTimeRange().getMin());
			max = parse(selector.getDateTimeRange().getMax()) + 999;
			last = 0;
			List<CampaignChangeData> campaigns = new ArrayList<CampaignChangeData>();
			for (Campaign c : store.campaigns.values()) {
				if (!AccountStore.in(selector.getCampaignIds(), c.getId())) continue;
				List<AdGroupChangeData> groups = new ArrayList<AdGroupChangeData>();
				for (AdGroup g : store.adGroups.values()) {
					if (!g.getCampaignId().equals(c.getId())) continue;
					List<Long> criteria = new ArrayList<Long>(), removed = new ArrayList<Long>(), ads = new ArrayList<Long>();
					for (AdGroupCriterion k : store.criteria.values()) {
						if (k.getAdGroupId().equals(g.getId()) && status(k.getCriterion().getId()) != ChangeStatus.FIELDS_UNCHANGED)
							criteria.add(k.getCriterion().getId());
					}
					for (long[] r : store.removedCriteria) {
						if (r[0] == g.getId() && inRange(r[2])) removed.add(r[1]);
					}
					for (AdGroupAd a : store.ads.values()) {
						if (a.getAdGroupId().equals(g.getId()) && status(a.getAd().getId()) != ChangeStatus.FIELDS_UNCHANGED)
							ads.add(a.getAd().getId());
					}
					ChangeStatus status = status(g.getId());
					if (status != ChangeStatus.FIELDS_UNCHANGED || !criteria.isEmpty() || !removed.isEmpty() || !ads.isEmpty()) {
						AdGroupChangeData data = new AdGroupChangeData();
						data.setAdGroupId(g.getId());
						data.setAdGroupChangeStatus(status);
						data.setChangedCriteria(ArrayUtils.toPrimitive(criteria.toArray(new Long[0])));
						data.setDeletedCriteria(ArrayUtils.toPrimitive(removed.toArray(new Long[0])));
						data.setChangedAds(ArrayUtils.toPrimitive(ads.toArray(new Long[0])));
						groups.add(data);
					}
				}
				ChangeStatus status = status(c.getId());
				if (status != ChangeStatus.FIELDS_UNCHANGED || !groups.isEmpty()) {
					CampaignChangeData data = new CampaignChangeData();
					data.setCampaignId(c.getId());
					data.setCampaignChangeStatus(status);
					data.setChangedAdGroups(groups.toArray(new AdGroupChangeData[0]));
					campaigns.add(data);
				}
			}
			store.count("CustomerSyncService", "get", null, campaigns.size());
			CustomerChangeData result = new CustomerChangeData();
			result.setChangedCampaigns(campaigns.toArray(new CampaignChangeData[0]));
			if (last > 0) result.setLastChangeTimestamp(format().format(new Date(last)) + " UTC");
			return result;
		}
	}

	private ChangeStatus status(long id) {
		long[] t = store.times.get(id);
		if (inRange(t[0])) return ChangeStatus.NEW;
		return inRange(t[1]) ? ChangeStatus.FIELDS_CHANGED : ChangeStatus.FIELDS_UNCHANGED;
	}

	private boolean inRange(long t) {
		if (t < min || t > max) return false;
		last = Math.max(last, t);
		return true;
	}

	private static SimpleDateFormat format() {
		SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd HHmmss");
		f.setTimeZone(TimeZone.getTimeZone("UTC"));
		return f;
	}

	/** "yyyyMMdd HHmmss", then an optional time zone id (default: this machine's). */
	private static long parse(String s) throws ApiException {
		String[] p = s == null ? new String[0] : s.trim().split(" +");
		try {
			if (p.length < 2) throw new ParseException(s, 0);
			SimpleDateFormat f = format();
			f.setTimeZone(p.length > 2 ? TimeZone.getTimeZone(p[2]) : TimeZone.getDefault());
			f.setLenient(false);
			return f.parse(p[0] + " " + p[1]).getTime();
		} catch (ParseException e) {
			throw new ApiException("DateError.INVALID_FIELD_VALUES_IN_DATE_TIME @ selector.dateTimeRange (" + s + ")");
		}
	}
}
