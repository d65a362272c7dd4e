/*
 * Stand-in for the Google AdWords API v201008 client library (not on any registry):
 * AdGroupCriterionService over an in-memory AccountStore. ADD needs a stored ad group (and a
 * keyword's text and match type) and gives a biddable criterion its serving status (ELIGIBLE),
 * approval status (PENDING_REVIEW) and, without bids, empty manual CPC bids; SET changes the
 * fields given of a stored criterion of that ad group; REMOVE deletes it and keeps when.
 */
package com.google.api.adwords.lib.standin;

import com.google.api.adwords.v201008.cm.AdGroupCriterion;
import com.google.api.adwords.v201008.cm.AdGroupCriterionIdFilter;
import com.google.api.adwords.v201008.cm.AdGroupCriterionOperation;
import com.google.api.adwords.v201008.cm.AdGroupCriterionPage;
import com.google.api.adwords.v201008.cm.AdGroupCriterionReturnValue;
import com.google.api.adwords.v201008.cm.AdGroupCriterionSelector;
import com.google.api.adwords.v201008.cm.AdGroupCriterionServiceInterface;
import com.google.api.adwords.v201008.cm.ApiException;
import com.google.api.adwords.v201008.cm.ApprovalStatus;
import com.google.api.adwords.v201008.cm.BiddableAdGroupCriterion;
import com.google.api.adwords.v201008.cm.Keyword;
import com.google.api.adwords.v201008.cm.ManualCPCAdGroupCriterionBids;
import com.google.api.adwords.v201008.cm.Operator;
import com.google.api.adwords.v201008.cm.SystemServingStatus;
import com.google.api.adwords.v201008.cm.UserStatus;

import java.util.ArrayList;
import java.util.List;

public class AdGroupCriterionServiceStandIn implements AdGroupCriterionServiceInterface {
	private final AccountStore store;

	public AdGroupCriterionServiceStandIn(AccountStore store) {
		this.store = store;
	}

	/**
	 * Only idFilters narrow the result here. Paging and the selector's other fields are ignored,
	 * and totalNumEntries is left unset, unlike the real service, which pages its results and
	 * reports the total.
	 */
	public AdGroupCriterionPage get(AdGroupCriterionSelector selector) {
		synchronized (store) {
			List<AdGroupCriterion> list = new ArrayList<AdGroupCriterion>();
			for (AdGroupCriterion c : store.criteria.values()) {
				Long campaignId = store.adGroups.get(c.getAdGroupId()).getCampaignId();
				boolean match = selector.getIdFilters() == null;
				if (!match) {
					for (AdGroupCriterionIdFilter f : selector.getIdFilters()) {
						match |= (f.getCampaignId() == null || f.getCampaignId().equals(campaignId))
								&& (f.getAdGroupId() == null || f.getAdGroupId().equals(c.getAdGroupId()))
								&& (f.getCriterionId() == null || f.getCriterionId().equals(c.getCriterion().getId()));
					}
				}
				if (match) list.add(c);
			}
			store.count("AdGroupCriterionService", "get", null, list.size());
			AdGroupCriterionPage page = new AdGroupCriterionPage();
			page.setEntries(list.toArray(new AdGroupCriterion[0]));
			return page;
		}
	}

	public AdGroupCriterionReturnValue mutate(AdGroupCriterionOperation[] operations) throws ApiException {
		synchronized (store) {
			for (int i = 0; i < operations.length; i++) {
				AdGroupCriterion c = operations[i].getOperand();
				if (c.getCriterion() == null) throw AccountStore.error("RequiredError.REQUIRED", i, "criterion", null);
				if (operations[i].getOperator() == Operator.ADD) {
					if (!store.adGroups.containsKey(c.getAdGroupId()))
						throw AccountStore.error("EntityNotFound.INVALID_ID", i, "adGroupId", c.getAdGroupId());
					if (c.getCriterion() instanceof Keyword && (AccountStore.empty(((Keyword) c.getCriterion()).getText())
							|| ((Keyword) c.getCriterion()).getMatchType() == null))
						throw AccountStore.error("RequiredError.REQUIRED", i, "criterion.text", null);
				} else if (operations[i].getOperator() == Operator.SET || operations[i].getOperator() == Operator.REMOVE) {
					AdGroupCriterion old = store.criteria.get(c.getCriterion().getId());
					if (old == null || !old.getAdGroupId().equals(c.getAdGroupId()))
						throw AccountStore.error("EntityNotFound.INVALID_ID", i, "criterion.id", c.getCriterion().getId());
					if (operations[i].getOperator() == Operator.SET && !(old instanceof BiddableAdGroupCriterion && c instanceof BiddableAdGroupCriterion))
						throw AccountStore.error("OperatorError.OPERATOR_NOT_SUPPORTED", i, "operator", Operator.SET);
				} else {
					throw AccountStore.error("OperatorError.OPERATOR_NOT_SUPPORTED", i, "operator", operations[i].getOperator());
				}
			}
			AdGroupCriterion[] value = new AdGroupCriterion[operations.length];
			for (int i = 0; i < operations.length; i++) {
				AdGroupCriterion c = operations[i].getOperand();
				if (operations[i].getOperator() == Operator.ADD) {
					// The id and statuses are set on the caller's own operand, which the store
					// keeps. The real client sends a serialized copy and leaves the operand
					// untouched.
					c.getCriterion().setId(store.newId());
					if (c instanceof BiddableAdGroupCriterion) {
						BiddableAdGroupCriterion b = (BiddableAdGroupCriterion) c;
						if (b.getUserStatus() == null) b.setUserStatus(UserStatus.ACTIVE);
						b.setSystemServingStatus(SystemServingStatus.ELIGIBLE);
						b.setApprovalStatus(ApprovalStatus.PENDING_REVIEW);
						if (b.getBids() == null) b.setBids(new ManualCPCAdGroupCriterionBids());
					}
					store.criteria.put(c.getCriterion().getId(), c);
				} else if (operations[i].getOperator() == Operator.REMOVE) {
					c = store.criteria.remove(c.getCriterion().getId());
					store.removedCriteria.add(new long[] { c.getAdGroupId(), c.getCriterion().getId(), System.currentTimeMillis() });
				} else {
					BiddableAdGroupCriterion b = (BiddableAdGroupCriterion) c;
					BiddableAdGroupCriterion old = (BiddableAdGroupCriterion) store.criteria.get(c.getCriterion().getId());
					if (c.getCriterion() instanceof Keyword && old.getCriterion() instanceof Keyword) {
						Keyword k = (Keyword) c.getCriterion(), oldK = (Keyword) old.getCriterion();
						if (k.getText() != null) oldK.setText(k.getText());
						if (k.getMatchType() != null) oldK.setMatchType(k.getMatchType());
					}
					if (b.getUserStatus() != null) old.setUserStatus(b.getUserStatus());
					if (b.getDestinationUrl() != null) old.setDestinationUrl(b.getDestinationUrl());
					if (b.getBids() != null) old.setBids(b.getBids());
					store.changed(old.getCriterion().getId());
					c = old;
				}
				store.count("AdGroupCriterionService", "mutate", operations[i].getOperator(), 1);
				value[i] = c;
			}
			AdGroupCriterionReturnValue result = new AdGroupCriterionReturnValue();
			result.setValue(value);
			return result;
		}
	}
}
