/*
 * Stand-in for the Google AdWords API v201008 client library (not on any registry): the user a
 * job acts as. getService signs in (AuthToken) and gives in-memory stand-ins of the services over
 * the store of the client account (clientEmail, else email). Written for this project from how its
 * code calls the library.
 */
package com.google.api.adwords.lib;

import com.google.api.adwords.lib.standin.AccountStore;
import com.google.api.adwords.lib.standin.AdGroupAdServiceStandIn;
import com.google.api.adwords.lib.standin.AdGroupCriterionServiceStandIn;
import com.google.api.adwords.lib.standin.AdGroupServiceStandIn;
import com.google.api.adwords.lib.standin.CampaignCriterionServiceStandIn;
import com.google.api.adwords.lib.standin.CampaignServiceStandIn;
import com.google.api.adwords.lib.standin.CustomerSyncServiceStandIn;
import com.google.api.adwords.lib.standin.InfoServiceStandIn;
import com.google.api.adwords.lib.standin.ReportDefinitionServiceStandIn;
import com.google.api.adwords.lib.standin.ServicedAccountServiceStandIn;
import com.google.api.adwords.lib.standin.TargetingIdeaServiceStandIn;

import java.util.Map;

public class AdWordsUser {
	private final String email;
	private final String password;
	private final String clientEmail;
	private String authToken;

	/** Keys "email", "password" and optionally "clientEmail". */
	public AdWordsUser(Map<String, String> properties) {
		this.email = properties.get("email");
		this.password = properties.get("password");
		this.clientEmail = properties.get("clientEmail");
	}

	public String getEmail() {
		return email;
	}

	public String getPassword() {
		return password;
	}

	public void setAuthToken(String authToken) {
		this.authToken = authToken;
	}

	/** The login whose account the services work on. */
	public String getAccountLogin() {
		return clientEmail != null ? clientEmail : email;
	}

	public Object getService(String name) throws AuthTokenException {
		if (authToken == null) {
			authToken = new AuthToken(email, password).getAuthToken();
		}
		AccountStore store = AccountStore.of(getAccountLogin());
		if (clientEmail != null) {
			AccountStore.linkClient(email, clientEmail);
		}
		if (AdWordsService.V201008.CAMPAIGN_SERVICE.equals(name)) return new CampaignServiceStandIn(store);
		if (AdWordsService.V201008.CAMPAIGN_CRITERION_SERVICE.equals(name)) return new CampaignCriterionServiceStandIn(store);
		if (AdWordsService.V201008.ADGROUP_SERVICE.equals(name)) return new AdGroupServiceStandIn(store);
		if (AdWordsService.V201008.ADGROUP_AD_SERVICE.equals(name)) return new AdGroupAdServiceStandIn(store);
		if (AdWordsService.V201008.ADGROUP_CRITERION_SERVICE.equals(name)) return new AdGroupCriterionServiceStandIn(store);
		if (AdWordsService.V201008.CUSTOMER_SYNC_SERVICE.equals(name)) return new CustomerSyncServiceStandIn(store);
		if (AdWordsService.V201008.INFO_SERVICE.equals(name)) return new InfoServiceStandIn(store);
		if (AdWordsService.V201008.REPORT_DEFINITION_SERVICE.equals(name)) return new ReportDefinitionServiceStandIn(store);
		if (AdWordsService.V201008.TARGETING_IDEA_SERVICE.equals(name)) return new TargetingIdeaServiceStandIn(store);
		if (AdWordsService.V201008.SERVICED_ACCOUNT_SERVICE.equals(name)) return new ServicedAccountServiceStandIn(email);
		throw new IllegalArgumentException("No such service: " + name);
	}
}
