/*
 * Calls the account servlets through GoogleCall with the account encoded as the popedom parameter
 * and checks their JSON messages. The tests cover the client list under a manager, the ids changed
 * within a time window, and the unit count from the first of the month to yesterday.
 */
package com.norlator.google.account.servlet;

import static com.norlator.google.GoogleCall.call;
import static com.norlator.google.GoogleCall.popedom;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.api.adwords.lib.AdWordsService;
import com.google.api.adwords.lib.AdWordsUser;
import com.google.api.adwords.lib.standin.AccountStore;
import com.google.api.adwords.v201008.cm.AdGroupCriterionOperation;
import com.google.api.adwords.v201008.cm.AdGroupCriterionServiceInterface;
import com.google.api.adwords.v201008.cm.BiddableAdGroupCriterion;
import com.google.api.adwords.v201008.cm.Criterion;
import com.google.api.adwords.v201008.cm.Operator;
import com.norlator.common.GoogleConfig;
import com.norlator.common.JSONSimpler;
import com.norlator.common.Response;
import com.norlator.data.ChangedAdgroup;
import com.norlator.data.ChangedCampaign;
import com.norlator.data.ChangedItem;
import com.norlator.data.ChangedObject;
import com.norlator.data.Creative;
import com.norlator.data.Keyword;
import com.norlator.data.Unit;
import com.norlator.google.GoogleCall;
import com.norlator.google.creative.AddAd;
import com.norlator.google.keyword.AddAdGroupCriteria;
import com.norlator.google.keyword.UpdateKeyword;
import com.norlator.google.plan.GetPlanById;
import com.norlator.google.unit.UpdateAdGroup;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class AccountServletsTest {

	/**
	 * JUnit makes a new instance for each test method, so each test works on a fresh manager and
	 * client.
	 */
	private final GoogleConfig gc = GoogleCall.account();

	private String addKeyword(String unitId, String text) throws Exception {
		Keyword k = new Keyword();
		k.setUnitId(unitId);
		k.setKeyword(text);
		k.setPrice(1f);
		return new AddAdGroupCriteria(gc).add(k);
	}

	private String addAd(String unitId) throws Exception {
		Creative c = new Creative();
		c.setUnitId(unitId);
		c.setHeadline("标题");
		c.setUrl("http://a.example/");
		return new AddAd(gc).add(c);
	}

	private static String time(long millis) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
	}

	@Test
	public void getAccountHeirarchyListsTheClientsUsedUnderTheManager() throws Exception {
		GoogleConfig other = GoogleCall.account();
		// This call uses the same manager with the other client, so both clients have been used
		// under one manager.
		new GetPlanById(new GoogleConfig(gc.getEmail(), "pw", other.getClientEmail())).get(null);
		new GetPlanById(gc).get(null);
		// The popedom has no client email here, so the request is made as the manager alone.
		Response r = call(new GetAccountHeirarchyServlet(), "popedom", popedom(new GoogleConfig(gc.getEmail(), "pw")));
		// The expected order follows the order in which the two clients were first used.
		assertEquals(Arrays.asList(other.getClientEmail(), gc.getClientEmail()), Arrays.asList(JSONSimpler.fromJson(r.getMessage(), String[].class)));
	}

	@Test
	public void getChangedIdGivesNewChangedAndDeletedIds() throws Exception {
		String[] old = GoogleCall.planAndUnit(gc, "旧");
		String changedKeyword = addKeyword(old[1], "旧词");
		String deletedKeyword = addKeyword(old[1], "删词");
		// Sleeps to 5 ms past the next whole second; for example, at x.300 s it waits 705 ms.
		// Because the time text has whole-second precision, the start falls after the setup
		// changes.
		Thread.sleep(1005 - System.currentTimeMillis() % 1000);
		String start = time(System.currentTimeMillis());

		String[] fresh = GoogleCall.planAndUnit(gc, "新");
		String newKeyword = addKeyword(fresh[1], "新词");
		String newAd = addAd(fresh[1]);
		Unit unit = new Unit();
		unit.setUnitId(old[1]);
		unit.setUnitName("旧单元改名");
		new UpdateAdGroup(gc).update(unit);
		Keyword price = new Keyword();
		price.setUnitId(old[1]);
		price.setKeywordId(changedKeyword);
		price.setPrice(2f);
		new UpdateKeyword(gc).update(price);
		BiddableAdGroupCriterion removed = new BiddableAdGroupCriterion();
		removed.setAdGroupId(Long.parseLong(old[1]));
		removed.setCriterion(new Criterion());
		removed.getCriterion().setId(Long.parseLong(deletedKeyword));
		AdGroupCriterionOperation op = new AdGroupCriterionOperation();
		op.setOperand(removed);
		op.setOperator(Operator.REMOVE);
		((AdGroupCriterionServiceInterface) new AdWordsUser(gc.getProperties()).getService(AdWordsService.V201008.ADGROUP_CRITERION_SERVICE))
				.mutate(new AdGroupCriterionOperation[] { op });
		String changedAd = addAd(old[1]);

		// The end time is one second ahead so that the last changes, made within the current
		// second, fall inside the window.
		Response r = call(new GetChangedIdServlet(), "popedom", popedom(gc), "startTime", start, "endTime", time(System.currentTimeMillis() + 1000));
		ChangedObject changed = JSONSimpler.fromJson(r.getMessage(), ChangedObject.class);
		Set<String> ids = new HashSet<String>();
		for (ChangedCampaign c : changed.getChangedCampaignIds()) ids.add("plan " + c.getCampaignId() + " " + c.getOperator());
		for (ChangedAdgroup a : changed.getChangedAdgroupIds()) ids.add("unit " + a.getAdgroupId() + " " + a.getOperator());
		for (ChangedItem k : changed.getChangedKeywordIds()) ids.add("keyword " + k.getId() + " " + k.getOperator());
		for (ChangedItem c : changed.getChangedCreativeIds()) ids.add("creative " + c.getId() + " " + c.getOperator());
		// The old campaign is missing because nothing about it changed after start. The renamed
		// old unit and the ad added to it appear with the same code as the new ones, while the
		// removed keyword has a code of its own.
		assertEquals(new HashSet<String>(Arrays.asList("plan " + fresh[0] + " 2", "unit " + fresh[1] + " 2", "unit " + old[1] + " 2",
				"keyword " + newKeyword + " 0", "keyword " + changedKeyword + " 0", "keyword " + deletedKeyword + " 1",
				"creative " + newAd + " 2", "creative " + changedAd + " 2")), ids);
		GoogleConfig refused = new GoogleConfig(gc.getEmail(), "", gc.getClientEmail());
		// An empty password must make the servlet report failure rather than return an empty
		// result.
		assertFalse(call(new GetChangedIdServlet(), "popedom", popedom(refused), "startTime", start, "endTime", time(System.currentTimeMillis())).isSuccess());
	}

	@Test
	public void getUnitCountCountsTheUnitsFromTheFirstOfTheMonthToYesterday() throws Exception {
		Date now = new Date();
		String first = new SimpleDateFormat("yyyyMM01").format(now);
		// Seven units are recorded on the first day of the month for this client.
		AccountStore.of(gc.getClientEmail()).addUnits(first, "CampaignService", "mutate", "ADD", 7);
		new GetPlanById(gc).get(null);
		Response r = call(new GetUnitCountServlet(), "popedom", popedom(gc));
		assertTrue(r.isSuccess());
		// On the first of the month the range up to yesterday is empty, so the expected count is
		// "0" instead of 7.
		assertEquals(first.equals(new SimpleDateFormat("yyyyMMdd").format(now)) ? "0" : "7", r.getMessage());
	}
}
