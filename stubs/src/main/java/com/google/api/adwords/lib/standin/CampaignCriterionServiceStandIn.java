/*
 * Stand-in for the Google AdWords API v201008 client library (not on any registry):
 * CampaignCriterionService over an in-memory AccountStore. ADD needs a stored campaign and, for a
 * keyword, its text and match type; get keeps the criteria any id filter matches.
 */
package com.google.api.adwords.lib.standin;

import com.google.api.adwords.v201008.cm.ApiException;
import com.google.api.adwords.v201008.cm.CampaignCriterion;
import com.google.api.adwords.v201008.cm.CampaignCriterionIdFilter;
import com.google.api.adwords.v201008.cm.CampaignCriterionOperation;
import com.google.api.adwords.v201008.cm.CampaignCriterionPage;
import com.google.api.adwords.v201008.cm.CampaignCriterionReturnValue;
import com.google.api.adwords.v201008.cm.CampaignCriterionSelector;
import com.google.api.adwords.v201008.cm.CampaignCriterionServiceInterface;
import com.google.api.adwords.v201008.cm.Keyword;
import com.google.api.adwords.v201008.cm.Operator;

import java.util.ArrayList;
import java.util.List;

public class CampaignCriterionServiceStandIn implements CampaignCriterionServiceInterface {
	private final AccountStore store;

	public CampaignCriterionServiceStandIn(AccountStore store) {
		this.store = store;
	}

	/**
	 * All matches come back in one page without totalNumEntries, and paging is ignored. The real
	 * service pages its results.
	 */
	public CampaignCriterionPage get(CampaignCriterionSelector selector) {
		synchronized (store) {
			List<CampaignCriterion> list = new ArrayList<CampaignCriterion>();
			for (CampaignCriterion c : store.campaignCriteria.values()) {
				boolean match = selector.getIdFilters() == null;
				if (!match) {
					for (CampaignCriterionIdFilter f : selector.getIdFilters()) {
						match |= (f.getCampaignId() == null || f.getCampaignId().equals(c.getCampaignId()))
								&& (f.getCriterionId() == null || f.getCriterionId().equals(c.getCriterion().getId()));
					}
				}
				if (match) list.add(c);
			}
			store.count("CampaignCriterionService", "get", null, list.size());
			CampaignCriterionPage page = new CampaignCriterionPage();
			page.setEntries(list.toArray(new CampaignCriterion[0]));
			return page;
		}
	}

	public CampaignCriterionReturnValue mutate(CampaignCriterionOperation[] operations) throws ApiException {
		synchronized (store) {
			for (int i = 0; i < operations.length; i++) {
				CampaignCriterion c = operations[i].getOperand();
				// Only ADD is accepted here. The real CampaignCriterionService also takes REMOVE.
				if (operations[i].getOperator() != Operator.ADD)
					throw AccountStore.error("OperatorError.OPERATOR_NOT_SUPPORTED", i, "operator", operations[i].getOperator());
				if (!store.campaigns.containsKey(c.getCampaignId()))
					throw AccountStore.error("EntityNotFound.INVALID_ID", i, "campaignId", c.getCampaignId());
				if (c.getCriterion() == null) throw AccountStore.error("RequiredError.REQUIRED", i, "criterion", null);
				if (c.getCriterion() instanceof Keyword && (AccountStore.empty(((Keyword) c.getCriterion()).getText())
						|| ((Keyword) c.getCriterion()).getMatchType() == null))
					throw AccountStore.error("RequiredError.REQUIRED", i, "criterion.text", null);
			}
			CampaignCriterion[] value = new CampaignCriterion[operations.length];
			for (int i = 0; i < operations.length; i++) {
				CampaignCriterion c = operations[i].getOperand();
				c.getCriterion().setId(store.newId());
				store.campaignCriteria.put(c.getCriterion().getId(), c);
				store.count("CampaignCriterionService", "mutate", Operator.ADD, 1);
				value[i] = c;
			}
			CampaignCriterionReturnValue result = new CampaignCriterionReturnValue();
			result.setValue(value);
			return result;
		}
	}
}
