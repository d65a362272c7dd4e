/*
 * Lists the client accounts under an AdWords manager login via the v201008 ServicedAccountService.
 * Each call builds a new AdWordsUser from GoogleConfig.getProperties, fetches the account graph
 * with an empty selector and collects the logins.
 */
package com.norlator.google.account;

import com.google.api.adwords.lib.AdWordsService;
import com.google.api.adwords.lib.AdWordsUser;
import com.google.api.adwords.v201008.cm.ApiException;
import com.google.api.adwords.v201008.mcm.Account;
import com.google.api.adwords.v201008.mcm.ServicedAccountGraph;
import com.google.api.adwords.v201008.mcm.ServicedAccountSelector;
import com.google.api.adwords.v201008.mcm.ServicedAccountServiceInterface;
import com.norlator.common.GoogleConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 获得经理帐号下的客户帐号
 */
public class GetAccountHeirarchy {
	GoogleConfig config;

	public GetAccountHeirarchy(GoogleConfig config) {
		this.config = config;
	}

	/**
	 * Returns the logins of the client accounts under the config's (manager) login, without the
	 * manager's own login.
	 */
	public List<String> get() throws Exception {
		List<String> list = new ArrayList<String>();
		try {
			AdWordsUser user = new AdWordsUser(config.getProperties());
			ServicedAccountServiceInterface servicedAccountService = (ServicedAccountServiceInterface) user
					.getService(AdWordsService.V201008.SERVICED_ACCOUNT_SERVICE);
			ServicedAccountGraph graph = servicedAccountService.get(new ServicedAccountSelector());
			if (graph != null && graph.getAccounts() != null) {
				for (Account account : graph.getAccounts()) {
					// Skips the manager's own login, and list.contains drops duplicates while
					// keeping first-seen order; this linear check costs up to n² comparisons for n
					// accounts.
					if (!account.getLogin().equals(config.getEmail()) && !list.contains(account.getLogin())) {
						list.add(account.getLogin());
					}
				}
			}
		} catch (ApiException e) {
			// Each failure is rethrown as a plain Exception carrying only a message: getMessage1
			// for ApiException, otherwise getMessage after printing the stack trace.
			throw new Exception(e.getMessage1());
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception(e.getMessage());
		}
		return list;
	}
}
