/*
 * A plain bean for one account. The two-argument constructor fixes username and password, which
 * have no setters, while budget, balance, cost and payment stay null until their setters fill
 * them. The amounts use the Double wrapper, so an amount never set reads as null rather than 0.
 */
package com.norlator.data;

/**
 * The account's user name and password, its budget, balance, cost and payment, in currency units.
 */
public class Account {

    private String username;

    private String password;

    private Double budget;

    private Double balance;

    private Double cost;

    private Double payment;

    public Account() {
    }

    public Account(String username, String password) {
        this.username = username;
        this.password = password;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public Double getBudget() {
        return budget;
    }

    public void setBudget(Double budget) {
        this.budget = budget;
    }

    public Double getBalance() {
        return balance;
    }

    public void setBalance(Double balance) {
        this.balance = balance;
    }

    public Double getCost() {
        return cost;
    }

    public void setCost(Double cost) {
        this.cost = cost;
    }

    public Double getPayment() {
        return payment;
    }

    public void setPayment(Double payment) {
        this.payment = payment;
    }
}
