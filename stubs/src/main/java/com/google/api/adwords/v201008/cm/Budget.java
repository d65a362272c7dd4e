/*
 * Stand-in for the Google AdWords API v201008 client library (not on any registry): the Budget type.
 * Written for this project from how its code calls the library.
 */
package com.google.api.adwords.v201008.cm;

public class Budget {
	private BudgetBudgetPeriod period;
	private Money amount;
	private BudgetBudgetDeliveryMethod deliveryMethod;

	public BudgetBudgetPeriod getPeriod() {
		return period;
	}

	public void setPeriod(BudgetBudgetPeriod period) {
		this.period = period;
	}

	public Money getAmount() {
		return amount;
	}

	public void setAmount(Money amount) {
		this.amount = amount;
	}

	public BudgetBudgetDeliveryMethod getDeliveryMethod() {
		return deliveryMethod;
	}

	public void setDeliveryMethod(BudgetBudgetDeliveryMethod deliveryMethod) {
		this.deliveryMethod = deliveryMethod;
	}
}
