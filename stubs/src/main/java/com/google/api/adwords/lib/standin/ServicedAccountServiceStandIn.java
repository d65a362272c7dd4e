/*
 * Stand-in for the Google AdWords API v201008 client library (not on any registry):
 * ServicedAccountService. The graph under a manager login holds the manager's own account, then
 * every client account a user with that login has acted for (AdWordsUser with a clientEmail).
 */
package com.google.api.adwords.lib.standin;

import com.google.api.adwords.v201008.mcm.Account;
import com.google.api.adwords.v201008.mcm.ServicedAccountGraph;
import com.google.api.adwords.v201008.mcm.ServicedAccountSelector;
import com.google.api.adwords.v201008.mcm.ServicedAccountServiceInterface;

import java.util.ArrayList;
import java.util.List;

public class ServicedAccountServiceStandIn implements ServicedAccountServiceInterface {
	private final String manager;

	public ServicedAccountServiceStandIn(String manager) {
		this.manager = manager;
	}

	public ServicedAccountGraph get(ServicedAccountSelector selector) {
		List<Account> accounts = new ArrayList<Account>();
		List<String> logins = AccountStore.clientsOf(manager);
		logins.add(0, manager);
		for (String login : logins) {
			Account account = new Account();
			account.setLogin(login);
			accounts.add(account);
		}
		AccountStore.of(manager).count("ServicedAccountService", "get", null, accounts.size());
		ServicedAccountGraph graph = new ServicedAccountGraph();
		graph.setAccounts(accounts.toArray(new Account[0]));
		return graph;
	}
}
