/*
 * Stand-in for the Google AdWords API v201008 client library (not on any registry): the in-memory
 * account behind the service stand-ins, one per client login. It keeps the campaigns, ad groups,
 * ads and criteria the services add and set, when each was added and last changed, the criteria
 * removed, and the API units used per day, service, method and operator.
 * One API unit here: one operation of a mutate call, or one entry a get call returns (at least one
 * per call).
 */
package com.google.api.adwords.lib.standin;

import com.google.api.adwords.v201008.cm.AdGroup;
import com.google.api.adwords.v201008.cm.AdGroupAd;
import com.google.api.adwords.v201008.cm.AdGroupCriterion;
import com.google.api.adwords.v201008.cm.ApiException;
import com.google.api.adwords.v201008.cm.Campaign;
import com.google.api.adwords.v201008.cm.CampaignCriterion;
import com.google.api.adwords.v201008.cm.Operator;
import com.google.api.adwords.v201008.cm.ReportDefinition;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

public class AccountStore {
	private static final Map<String, AccountStore> STORES = new HashMap<String, AccountStore>();
	private static final Map<String, Set<String>> CLIENTS = new HashMap<String, Set<String>>();
	private static final AtomicLong IDS = new AtomicLong(1000000L);

	final String login;
	final Map<Long, Campaign> campaigns = new LinkedHashMap<Long, Campaign>();
	final Map<Long, CampaignCriterion> campaignCriteria = new LinkedHashMap<Long, CampaignCriterion>();
	final Map<Long, AdGroup> adGroups = new LinkedHashMap<Long, AdGroup>();
	final Map<Long, AdGroupAd> ads = new LinkedHashMap<Long, AdGroupAd>();
	final Map<Long, AdGroupCriterion> criteria = new LinkedHashMap<Long, AdGroupCriterion>();
	/** id -> {added, last changed}, in milliseconds. */
	final Map<Long, long[]> times = new HashMap<Long, long[]>();
	/** {ad group id, criterion id, when} of each removed criterion. */
	final List<long[]> removedCriteria = new ArrayList<long[]>();
	final Map<Long, ReportDefinition> reports = new LinkedHashMap<Long, ReportDefinition>();
	/** "yyyyMMdd|service|method|operator" -> API units. */
	private final Map<String, Long> units = new HashMap<String, Long>();

	public static synchronized AccountStore of(String login) {
		AccountStore store = STORES.get(login);
		if (store == null) {
			store = new AccountStore(login);
			STORES.put(login, store);
		}
		return store;
	}

	private AccountStore(String login) {
		this.login = login;
	}

	/** Notes that the manager login has acted for the client login. */
	public static synchronized void linkClient(String manager, String client) {
		if (!CLIENTS.containsKey(manager)) CLIENTS.put(manager, new LinkedHashSet<String>());
		if (!client.equals(manager)) CLIENTS.get(manager).add(client);
	}

	/** The client logins used under the manager login, in order of first use. */
	public static synchronized List<String> clientsOf(String manager) {
		Set<String> set = CLIENTS.get(manager);
		return set == null ? new ArrayList<String>() : new ArrayList<String>(set);
	}

	long newId() {
		long id = IDS.incrementAndGet();
		long now = System.currentTimeMillis();
		times.put(id, new long[] { now, now });
		return id;
	}

	void changed(long id) {
		times.get(id)[1] = System.currentTimeMillis();
	}

	/** Adds units used on a day ("yyyyMMdd") by a service's method with an operator (may be ""). */
	public synchronized void addUnits(String day, String service, String method, String operator, long n) {
		String key = day + "|" + service + "|" + method + "|" + operator;
		Long old = units.get(key);
		units.put(key, (old == null ? 0 : old) + n);
	}

	/** Units used from day "from" to day "to" (inclusive); a null service, method or operator matches any. */
	public synchronized long units(String from, String to, String service, String method, String operator) {
		long sum = 0;
		for (Map.Entry<String, Long> e : units.entrySet()) {
			String[] k = e.getKey().split("\\|", -1);
			if (k[0].compareTo(from) >= 0 && k[0].compareTo(to) <= 0 && (service == null || service.equals(k[1]))
					&& (method == null || method.equals(k[2])) && (operator == null || operator.equals(k[3]))) {
				sum += e.getValue();
			}
		}
		return sum;
	}

	void count(String service, String method, Operator operator, long n) {
		addUnits(new SimpleDateFormat("yyyyMMdd").format(new Date()), service, method,
				operator == null ? "" : operator.getValue(), Math.max(n, 1));
	}

	static boolean in(long[] ids, Long id) {
		if (ids == null) return true;
		for (long i : ids) if (id != null && i == id) return true;
		return false;
	}

	static ApiException error(String reason, int index, String field, Object value) {
		return new ApiException(reason + " @ operations[" + index + "].operand." + field + " (" + value + ")");
	}

	static boolean empty(String s) {
		return s == null || s.trim().equals("");
	}
}
