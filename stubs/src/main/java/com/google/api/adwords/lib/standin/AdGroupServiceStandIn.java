/*
 * Stand-in for the Google AdWords API v201008 client library (not on any registry): AdGroupService
 * over an in-memory AccountStore. ADD needs a stored campaign and a name not used in it; SET needs
 * a stored id; get gives each ad group its campaign's current name.
 */
package com.google.api.adwords.lib.standin;

import com.google.api.adwords.v201008.cm.AdGroup;
import com.google.api.adwords.v201008.cm.AdGroupOperation;
import com.google.api.adwords.v201008.cm.AdGroupPage;
import com.google.api.adwords.v201008.cm.AdGroupReturnValue;
import com.google.api.adwords.v201008.cm.AdGroupSelector;
import com.google.api.adwords.v201008.cm.AdGroupServiceInterface;
import com.google.api.adwords.v201008.cm.AdGroupStatus;
import com.google.api.adwords.v201008.cm.ApiException;
import com.google.api.adwords.v201008.cm.Operator;

import java.util.ArrayList;
import java.util.List;

public class AdGroupServiceStandIn implements AdGroupServiceInterface {
	private final AccountStore store;

	public AdGroupServiceStandIn(AccountStore store) {
		this.store = store;
	}

	/**
	 * Paging is ignored: all matches come back in one page without totalNumEntries, unlike the
	 * real service, which pages and reports the total.
	 */
	public AdGroupPage get(AdGroupSelector selector) {
		synchronized (store) {
			List<AdGroup> list = new ArrayList<AdGroup>();
			for (AdGroup g : store.adGroups.values()) {
				if (AccountStore.in(selector.getCampaignIds(), g.getCampaignId()) && AccountStore.in(selector.getAdGroupIds(), g.getId())) {
					g.setCampaignName(store.campaigns.get(g.getCampaignId()).getName());
					list.add(g);
				}
			}
			store.count("AdGroupService", "get", null, list.size());
			AdGroupPage page = new AdGroupPage();
			page.setEntries(list.toArray(new AdGroup[0]));
			return page;
		}
	}

	public AdGroupReturnValue mutate(AdGroupOperation[] operations) throws ApiException {
		synchronized (store) {
			for (int i = 0; i < operations.length; i++) {
				AdGroup g = operations[i].getOperand();
				if (operations[i].getOperator() == Operator.ADD) {
					if (!store.campaigns.containsKey(g.getCampaignId()))
						throw AccountStore.error("EntityNotFound.INVALID_ID", i, "campaignId", g.getCampaignId());
					if (AccountStore.empty(g.getName())) throw AccountStore.error("RequiredError.REQUIRED", i, "name", null);
					for (AdGroup old : store.adGroups.values()) {
						if (old.getCampaignId().equals(g.getCampaignId()) && old.getName().equals(g.getName()))
							throw AccountStore.error("AdGroupServiceError.DUPLICATE_ADGROUP_NAME", i, "name", g.getName());
					}
				} else if (operations[i].getOperator() == Operator.SET) {
					if (!store.adGroups.containsKey(g.getId())) throw AccountStore.error("EntityNotFound.INVALID_ID", i, "id", g.getId());
				} else {
					throw AccountStore.error("OperatorError.OPERATOR_NOT_SUPPORTED", i, "operator", operations[i].getOperator());
				}
			}
			AdGroup[] value = new AdGroup[operations.length];
			for (int i = 0; i < operations.length; i++) {
				AdGroup g = operations[i].getOperand();
				if (operations[i].getOperator() == Operator.ADD) {
					// The caller's operand gets the id and is stored as is. The real client does
					// not change the operand it sends.
					g.setId(store.newId());
					if (g.getStatus() == null) g.setStatus(AdGroupStatus.ENABLED);
					store.adGroups.put(g.getId(), g);
				} else {
					AdGroup old = store.adGroups.get(g.getId());
					if (g.getName() != null) old.setName(g.getName());
					if (g.getStatus() != null) old.setStatus(g.getStatus());
					if (g.getBids() != null) old.setBids(g.getBids());
					store.changed(old.getId());
					g = old;
				}
				g.setCampaignName(store.campaigns.get(g.getCampaignId()).getName());
				store.count("AdGroupService", "mutate", operations[i].getOperator(), 1);
				value[i] = g;
			}
			AdGroupReturnValue result = new AdGroupReturnValue();
			result.setValue(value);
			return result;
		}
	}
}
