/*
 * Drives the account servlets through ServletCall against one account built once in
 * changesAfterATime: plan A, then a pause past a second boundary, the timestamp since, then plan B
 * and a unit, keyword and creative under plan A. The change-query tests read the static ids that
 * setup stores and compare them with what each servlet reports as changed after since, so they
 * depend on that setup having run first. Two tests use their own fresh popedom instead: one
 * round-trips the budget, one checks the messages for missing input.
 */
package com.norlator.baidu.account;

import static com.norlator.baidu.ServletCall.call;
import static com.norlator.baidu.ServletCall.ok;
import static com.norlator.baidu.ServletCall.popedom;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norlator.baidu.account.servlet.DownloadAllAccountServlet;
import com.norlator.baidu.account.servlet.GetAccountInfoServlet;
import com.norlator.baidu.account.servlet.GetChangedAdgroupIdServlet;
import com.norlator.baidu.account.servlet.GetChangedCampaignIdServlet;
import com.norlator.baidu.account.servlet.GetChangedIdServlet;
import com.norlator.baidu.account.servlet.GetChangedItemIdServlet;
import com.norlator.baidu.creative.servlet.AddCreativeServlet;
import com.norlator.baidu.keyword.servlet.AddKeywordInfoServlet;
import com.norlator.baidu.plan.servlet.AddPlanServlet;
import com.norlator.baidu.unit.servlet.AddUnitServlet;
import com.norlator.common.BaiduConfig;
import com.norlator.common.CommonUtil;
import com.norlator.common.JSONSimpler;
import com.norlator.common.Response;
import com.norlator.data.Account;
import com.norlator.data.ChangedObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

public class AccountTest {

	/** An account with plan A added before `since`, and under it unit U, keyword K and creative C after. */
	static String p, planA, planB, unit, keyword, creative, since;

	/**
	 * JUnit runs this once before any test of the class, so every test sees the same ids; ok fails
	 * the setup with the servlet's message if any add is refused.
	 */
	@BeforeClass
	public static void changesAfterATime() throws Exception {
		p = popedom();
		planA = ok(new AddPlanServlet(), "popedom", p, "plan", "{\"planName\":\"A\"}");
		// since is formatted to whole seconds, so waiting over a second puts plan A's add in an
		// earlier second than since; without it plan A could share since's second and count as
		// changed after it.
		Thread.sleep(1100);
		since = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		planB = ok(new AddPlanServlet(), "popedom", p, "plan", "{\"planName\":\"B\"}");
		// AddUnit answers the new id as JSON text, so its message is parsed back to a plain
		// string, while the plan, keyword and creative ids are used as answered.
		unit = JSONSimpler.fromJson(ok(new AddUnitServlet(), "popedom", p, "unit", "{\"planId\":\"" + planA
				+ "\",\"unitName\":\"U\",\"maxPrice\":1}"), String.class);
		keyword = ok(new AddKeywordInfoServlet(), "popedom", p, "keyword", "{\"unitId\":\"" + unit + "\",\"keyword\":\"K\"}");
		creative = ok(new AddCreativeServlet(), "popedom", p, "creative", "{\"unitId\":\"" + unit + "\",\"headline\":\"C\"}");
	}

	/**
	 * Fails with the servlet's message as the assertion text when the call is not a success, so a
	 * server-side error shows in the failure instead of as a JSON parse error.
	 */
	static ChangedObject changed(Response r) {
		assertTrue(r.getMessage(), r.isSuccess());
		return JSONSimpler.fromJson(r.getMessage(), ChangedObject.class);
	}

	@Test
	public void getAccountInfoGivesTheBudgetUpdateAccountInfoSet() throws Exception {
		// A fresh account starts at a budget of 0.0, so the 350.5 read later can only come from
		// the update below.
		String p = popedom();
		Account before = JSONSimpler.fromJson(ok(new GetAccountInfoServlet(), "popedom", p), Account.class);
		assertEquals(0.0, before.getBudget(), 0);
		// The popedom is itself the JSON of a BaiduConfig, so the same username, password and
		// token reach UpdateAccountInfo directly, without a servlet.
		BaiduConfig config = JSONSimpler.fromJson(p, BaiduConfig.class);
		Account account = new Account(config.getUsername(), config.getPassword());
		account.setBudget(350.5);
		assertTrue(new UpdateAccountInfo(config).update(account));
		Account after = JSONSimpler.fromJson(ok(new GetAccountInfoServlet(), "popedom", p), Account.class);
		assertEquals(350.5, after.getBudget(), 0);
		assertEquals(0.0, after.getBalance(), 0);
		assertEquals(config.getUsername(), after.getUsername());
	}

	@Test
	public void missingPopedomOrUsernameGivesItsMessage() throws Exception {
		// No parameters at all gives the popedom message, before any username check.
		Response r = call(new GetAccountInfoServlet());
		assertFalse(r.isSuccess());
		assertEquals("popedom不能为空", r.getMessage());
		r = call(new GetAccountInfoServlet(), "popedom", "{\"password\":\"x\"}");
		assertEquals("用户名不能为空", r.getMessage());
		// GetChangedIdServlet answers a popedom without username with the same username message as
		// GetAccountInfoServlet.
		r = call(new GetChangedIdServlet(), "popedom", "{}", "startTime", since);
		assertFalse(r.isSuccess());
		assertEquals("用户名不能为空", r.getMessage());
		// A failed query is an error, not an empty change list.
		assertFalse(call(new GetChangedCampaignIdServlet(), "popedom", "{}", "startTime", since).isSuccess());
		assertFalse(call(new GetChangedAdgroupIdServlet(), "popedom", "{}", "startTime", since).isSuccess());
		assertFalse(call(new GetChangedItemIdServlet(), "popedom", "{}", "startTime", since).isSuccess());
	}

	@Test
	public void getChangedIdNamesWhatWasAddedSince() throws Exception {
		// The whole-account query answers type 4; only plan B is listed among plans, with operator
		// 0, because plan A was added before since and appears only as the parent campaign of the
		// changed unit.
		ChangedObject c = changed(call(new GetChangedIdServlet(), "popedom", p, "startTime", since));
		assertEquals(Integer.valueOf(4), c.getType());
		assertEquals(1, c.getChangedCampaignIds().size());
		assertEquals(planB, c.getChangedCampaignIds().get(0).getCampaignId());
		assertEquals(Integer.valueOf(0), c.getChangedCampaignIds().get(0).getOperator());
		assertEquals(unit, c.getChangedAdgroupIds().get(0).getAdgroupId());
		assertEquals(planA, c.getChangedAdgroupIds().get(0).getCampaignId());
		assertEquals(keyword, c.getChangedKeywordIds().get(0).getId());
		assertEquals(creative, c.getChangedCreativeIds().get(0).getId());
	}

	@Test
	public void getChangedCampaignIdCountsChangesBelowAtTheLevelsAsked() throws Exception {
		// With no level parameters only plans that changed themselves count, so plan B alone is
		// listed.
		ChangedObject own = changed(call(new GetChangedCampaignIdServlet(), "popedom", p, "startTime", since));
		assertEquals(1, own.getChangedCampaignIds().size());
		assertEquals(planB, own.getChangedCampaignIds().get(0).getCampaignId());
		// Turning campaign level off and adgroup level on drops plan B and lists plan A, whose
		// unit changed, with operator 1 instead of the 0 seen for plan B's own add.
		ChangedObject below = changed(call(new GetChangedCampaignIdServlet(), "popedom", p, "startTime", since,
				"campaignLevel", "false", "adgroupLevel", "true"));
		assertEquals(1, below.getChangedCampaignIds().size());
		assertEquals(planA, below.getChangedCampaignIds().get(0).getCampaignId());
		assertEquals(Integer.valueOf(1), below.getChangedCampaignIds().get(0).getOperator());
	}

	@Test
	public void getChangedAdgroupIdKeepsToTheCampaignsNamed() throws Exception {
		// Even with adgroupLevel false, itemLevel true still lists the unit, whose keyword and
		// creative changed; campaignIds limits the result to units under plan A.
		ChangedObject c = changed(call(new GetChangedAdgroupIdServlet(), "popedom", p, "startTime", since,
				"itemLevel", "true", "adgroupLevel", "false", "campaignIds", planA));
		assertEquals(1, c.getChangedAdgroupIds().size());
		assertEquals(unit, c.getChangedAdgroupIds().get(0).getAdgroupId());
		// Plan B has no units, so filtering on it gives an empty list rather than a failure.
		c = changed(call(new GetChangedAdgroupIdServlet(), "popedom", p, "startTime", since, "campaignIds", planB));
		assertEquals(0, c.getChangedAdgroupIds().size());
	}

	@Test
	public void getChangedItemIdGivesKeywordsAndCreativesOfTheIdsNamed() throws Exception {
		// With type 1 the ids are matched as plans: plan A's keyword and creative are found, each
		// keyword carrying its unit as adgroup id, and the answer's type is 3.
		ChangedObject c = changed(call(new GetChangedItemIdServlet(), "popedom", p, "startTime", since,
				"ids", planA, "type", "1"));
		assertEquals(Integer.valueOf(3), c.getType());
		assertEquals(keyword, c.getChangedKeywordIds().get(0).getId());
		assertEquals(unit, c.getChangedKeywordIds().get(0).getAdgroupId());
		assertEquals(creative, c.getChangedCreativeIds().get(0).getId());
		c = changed(call(new GetChangedItemIdServlet(), "popedom", p, "startTime", since, "ids", planB, "type", "1"));
		assertEquals(0, c.getChangedKeywordIds().size());
	}

	@Test
	public void downloadAllAccountGivesFiveFilesOfWhatTheAccountHolds() throws Exception {
		// The message is a JSON map of five named file locations; each is fetched through
		// CommonUtil.getHTML and searched for a row of the objects added in setup.
		Map<?, ?> files = JSONSimpler.fromJson(ok(new DownloadAllAccountServlet(), "popedom", p), Map.class);
		assertEquals(5, files.size());
		String campaigns = CommonUtil.getHTML((String) files.get("CampaignFilePath"));
		// The leading newline anchors each plan row at a line start, so the id must be the first
		// column and the name the second.
		assertTrue(campaigns.contains("\n" + planA + ",A,") && campaigns.contains("\n" + planB + ",B,"));
		assertTrue(CommonUtil.getHTML((String) files.get("AdgroupFilePath")).contains(planA + "," + unit + ",U,"));
		assertTrue(CommonUtil.getHTML((String) files.get("KeywordFilePath")).contains(unit + "," + keyword + ",K,3,"));
		assertTrue(CommonUtil.getHTML((String) files.get("CreativeFilePath")).contains(creative + ",C,"));
		// The account row starts with the username followed by 0.0 for a fresh account.
		assertTrue(CommonUtil.getHTML((String) files.get("AccountFilePath")).contains("\n" + JSONSimpler.fromJson(p, BaiduConfig.class).getUsername() + ",0.0,"));
	}
}
