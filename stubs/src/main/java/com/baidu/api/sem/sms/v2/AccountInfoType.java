/* Stand-in for the Baidu SEM SDK (com.baidu.api.sem.sms.v2): a request, response or data type, written for this project's calls. */
package com.baidu.api.sem.sms.v2;

public class AccountInfoType {
	private Double budget;
	private Double balance;
	private Double cost;
	private Double payment;
	public Double getBudget() { return budget; }
	public void setBudget(Double budget) { this.budget = budget; }
	public Double getBalance() { return balance; }
	public void setBalance(Double balance) { this.balance = balance; }
	public Double getCost() { return cost; }
	public void setCost(Double cost) { this.cost = cost; }
	public Double getPayment() { return payment; }
	public void setPayment(Double payment) { this.payment = payment; }
}
