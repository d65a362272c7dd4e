/*
 * Stand-in for the Google AdWords API v201008 client library (not on any registry): AdGroupAdService
 * over an in-memory AccountStore. ADD needs a stored ad group; SET needs a stored ad of that ad
 * group and changes the fields given; get filters by campaign, ad group and ad ids and statuses.
 */
package com.google.api.adwords.lib.standin;

import com.google.api.adwords.v201008.cm.Ad;
import com.google.api.adwords.v201008.cm.AdGroupAd;
import com.google.api.adwords.v201008.cm.AdGroupAdOperation;
import com.google.api.adwords.v201008.cm.AdGroupAdPage;
import com.google.api.adwords.v201008.cm.AdGroupAdReturnValue;
import com.google.api.adwords.v201008.cm.AdGroupAdSelector;
import com.google.api.adwords.v201008.cm.AdGroupAdServiceInterface;
import com.google.api.adwords.v201008.cm.AdGroupAdStatus;
import com.google.api.adwords.v201008.cm.ApiException;
import com.google.api.adwords.v201008.cm.Operator;
import com.google.api.adwords.v201008.cm.TextAd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AdGroupAdServiceStandIn implements AdGroupAdServiceInterface {
	private final AccountStore store;

	public AdGroupAdServiceStandIn(AccountStore store) {
		this.store = store;
	}

	/**
	 * The selector's paging is ignored here: every match comes back in one page, and
	 * totalNumEntries is left unset. The real service pages its results and reports the total.
	 */
	public AdGroupAdPage get(AdGroupAdSelector selector) {
		synchronized (store) {
			List<AdGroupAd> list = new ArrayList<AdGroupAd>();
			for (AdGroupAd a : store.ads.values()) {
				if (AccountStore.in(selector.getCampaignIds(), store.adGroups.get(a.getAdGroupId()).getCampaignId())
						&& AccountStore.in(selector.getAdGroupIds(), a.getAdGroupId()) && AccountStore.in(selector.getAdIds(), a.getAd().getId())
						&& (selector.getStatuses() == null || Arrays.asList(selector.getStatuses()).contains(a.getStatus()))) {
					list.add(a);
				}
			}
			store.count("AdGroupAdService", "get", null, list.size());
			AdGroupAdPage page = new AdGroupAdPage();
			page.setEntries(list.toArray(new AdGroupAd[0]));
			return page;
		}
	}

	public AdGroupAdReturnValue mutate(AdGroupAdOperation[] operations) throws ApiException {
		synchronized (store) {
			for (int i = 0; i < operations.length; i++) {
				AdGroupAd a = operations[i].getOperand();
				if (a.getAd() == null) throw AccountStore.error("RequiredError.REQUIRED", i, "ad", null);
				if (operations[i].getOperator() == Operator.ADD) {
					if (!store.adGroups.containsKey(a.getAdGroupId()))
						throw AccountStore.error("EntityNotFound.INVALID_ID", i, "adGroupId", a.getAdGroupId());
				} else if (operations[i].getOperator() == Operator.SET) {
					AdGroupAd old = store.ads.get(a.getAd().getId());
					if (old == null || !old.getAdGroupId().equals(a.getAdGroupId()))
						throw AccountStore.error("EntityNotFound.INVALID_ID", i, "ad.id", a.getAd().getId());
				} else {
					// Only ADD and SET are accepted here. The real AdGroupAdService also takes
					// REMOVE.
					throw AccountStore.error("OperatorError.OPERATOR_NOT_SUPPORTED", i, "operator", operations[i].getOperator());
				}
			}
			AdGroupAd[] value = new AdGroupAd[operations.length];
			for (int i = 0; i < operations.length; i++) {
				AdGroupAd a = operations[i].getOperand();
				if (operations[i].getOperator() == Operator.ADD) {
					// The new id is written into the caller's own operand, and the store keeps
					// that same object. With the real client the operand is only serialized into
					// the request, so it stays unchanged.
					a.getAd().setId(store.newId());
					if (a.getStatus() == null) a.setStatus(AdGroupAdStatus.ENABLED);
					store.ads.put(a.getAd().getId(), a);
				} else {
					AdGroupAd old = store.ads.get(a.getAd().getId());
					Ad ad = a.getAd(), oldAd = old.getAd();
					if (ad.getUrl() != null) oldAd.setUrl(ad.getUrl());
					if (ad.getDisplayUrl() != null) oldAd.setDisplayUrl(ad.getDisplayUrl());
					if (ad instanceof TextAd && oldAd instanceof TextAd) {
						TextAd t = (TextAd) ad, oldT = (TextAd) oldAd;
						if (t.getHeadline() != null) oldT.setHeadline(t.getHeadline());
						if (t.getDescription1() != null) oldT.setDescription1(t.getDescription1());
						if (t.getDescription2() != null) oldT.setDescription2(t.getDescription2());
					}
					if (a.getStatus() != null) old.setStatus(a.getStatus());
					store.changed(oldAd.getId());
					a = old;
				}
				store.count("AdGroupAdService", "mutate", operations[i].getOperator(), 1);
				value[i] = a;
			}
			AdGroupAdReturnValue result = new AdGroupAdReturnValue();
			result.setValue(value);
			return result;
		}
	}
}
