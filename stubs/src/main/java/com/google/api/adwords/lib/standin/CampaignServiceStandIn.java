/*
 * Stand-in for the Google AdWords API v201008 client library (not on any registry): CampaignService
 * over an in-memory AccountStore. ADD needs a name not yet used and a budget; SET needs a stored id.
 */
package com.google.api.adwords.lib.standin;

import com.google.api.adwords.v201008.cm.ApiException;
import com.google.api.adwords.v201008.cm.Campaign;
import com.google.api.adwords.v201008.cm.CampaignOperation;
import com.google.api.adwords.v201008.cm.CampaignPage;
import com.google.api.adwords.v201008.cm.CampaignReturnValue;
import com.google.api.adwords.v201008.cm.CampaignSelector;
import com.google.api.adwords.v201008.cm.CampaignServiceInterface;
import com.google.api.adwords.v201008.cm.CampaignServingStatus;
import com.google.api.adwords.v201008.cm.CampaignStatus;
import com.google.api.adwords.v201008.cm.ManualCPC;
import com.google.api.adwords.v201008.cm.Operator;

import java.util.ArrayList;
import java.util.List;

public class CampaignServiceStandIn implements CampaignServiceInterface {
	private final AccountStore store;

	public CampaignServiceStandIn(AccountStore store) {
		this.store = store;
	}

	/**
	 * Paging is ignored: every match comes back in one page without totalNumEntries, unlike the
	 * real service, which pages and reports the total.
	 */
	public CampaignPage get(CampaignSelector selector) {
		synchronized (store) {
			List<Campaign> list = new ArrayList<Campaign>();
			for (Campaign c : store.campaigns.values()) {
				if (AccountStore.in(selector.getIds(), c.getId())) list.add(c);
			}
			store.count("CampaignService", "get", null, list.size());
			CampaignPage page = new CampaignPage();
			page.setEntries(list.toArray(new Campaign[0]));
			return page;
		}
	}

	public CampaignReturnValue mutate(CampaignOperation[] operations) throws ApiException {
		synchronized (store) {
			// The whole request is checked before anything is stored.
			for (int i = 0; i < operations.length; i++) {
				Campaign c = operations[i].getOperand();
				if (operations[i].getOperator() == Operator.ADD) {
					if (AccountStore.empty(c.getName())) throw AccountStore.error("RequiredError.REQUIRED", i, "name", null);
					for (Campaign old : store.campaigns.values()) {
						if (old.getName().equals(c.getName()) && old.getStatus() != CampaignStatus.DELETED)
							throw AccountStore.error("CampaignError.DUPLICATE_CAMPAIGN_NAME", i, "name", c.getName());
					}
					if (c.getBudget() == null || c.getBudget().getAmount() == null || c.getBudget().getAmount().getMicroAmount() == null)
						throw AccountStore.error("RequiredError.REQUIRED", i, "budget", null);
				} else if (operations[i].getOperator() == Operator.SET) {
					if (!store.campaigns.containsKey(c.getId())) throw AccountStore.error("EntityNotFound.INVALID_ID", i, "id", c.getId());
				} else {
					throw AccountStore.error("OperatorError.OPERATOR_NOT_SUPPORTED", i, "operator", operations[i].getOperator());
				}
			}
			Campaign[] value = new Campaign[operations.length];
			for (int i = 0; i < operations.length; i++) {
				Campaign c = operations[i].getOperand();
				if (operations[i].getOperator() == Operator.ADD) {
					// The id and defaults are set on the caller's own operand, which the store
					// keeps. The real client only serializes the operand and never changes it.
					c.setId(store.newId());
					c.setServingStatus(CampaignServingStatus.SERVING);
					if (c.getStatus() == null) c.setStatus(CampaignStatus.ACTIVE);
					if (c.getBiddingStrategy() == null) c.setBiddingStrategy(new ManualCPC());
					store.campaigns.put(c.getId(), c);
					value[i] = c;
				} else {
					Campaign old = store.campaigns.get(c.getId());
					if (c.getName() != null) old.setName(c.getName());
					if (c.getStatus() != null) old.setStatus(c.getStatus());
					if (c.getBudget() != null) old.setBudget(c.getBudget());
					if (c.getBiddingStrategy() != null) old.setBiddingStrategy(c.getBiddingStrategy());
					store.changed(old.getId());
					value[i] = old;
				}
				store.count("CampaignService", "mutate", operations[i].getOperator(), 1);
			}
			CampaignReturnValue result = new CampaignReturnValue();
			result.setValue(value);
			return result;
		}
	}
}
