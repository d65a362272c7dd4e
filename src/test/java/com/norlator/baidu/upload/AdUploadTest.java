/*
 * Runs AdUpload against a fresh account that already holds one plan, unit, keyword and creative,
 * all named again in the upload lists alongside new ones. The four upload steps run in the order
 * plan, unit, keyword, creative, since later keys are built from ids the earlier steps found or
 * created. Afterwards the test checks AdUpload's public error, update and add maps, then reads the
 * account back through the non-servlet classes to see that existing objects took the new values
 * and new ones were added.
 */
package com.norlator.baidu.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norlator.baidu.creative.AddCreative;
import com.norlator.baidu.creative.GetCreativeByUnitId;
import com.norlator.baidu.keyword.AddKeywordInfo;
import com.norlator.baidu.keyword.GetKeywordByUnitId;
import com.norlator.baidu.plan.AddPlan;
import com.norlator.baidu.plan.GetAllPlan;
import com.norlator.baidu.unit.AddUnit;
import com.norlator.baidu.unit.GetUnitByPlanId;
import com.norlator.common.BaiduConfig;
import com.norlator.data.Creative;
import com.norlator.data.Keyword;
import com.norlator.data.Plan;
import com.norlator.data.Unit;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class AdUploadTest {

	/**
	 * Each builder fills only names and one value and refers to parents by name rather than id,
	 * which is how AdUpload receives them.
	 */
	static Plan plan(String name, float budget) {
		Plan p = new Plan();
		p.setPlanName(name);
		p.setBudget(budget);
		return p;
	}

	static Unit unit(String plan, String name, float price) {
		Unit u = new Unit();
		u.setPlanName(plan);
		u.setUnitName(name);
		u.setMaxPrice(price);
		return u;
	}

	static Keyword keyword(String plan, String unit, String word, float price) {
		Keyword k = new Keyword();
		k.setPlanName(plan);
		k.setUnitName(unit);
		k.setKeyword(word);
		k.setPrice(price);
		return k;
	}

	static Creative creative(String plan, String unit, String headline, String url) {
		Creative c = new Creative();
		c.setPlanName(plan);
		c.setUnitName(unit);
		c.setHeadline(headline);
		c.setUrl(url);
		return c;
	}

	@Test
	public void uploadUpdatesWhatExistsByNameAndAddsTheRest() throws Exception {
		// The nanoTime suffix gives a new username on each run, so the account starts empty.
		BaiduConfig config = new BaiduConfig("baidu-upload-" + System.nanoTime(), "pw", "tk");
		Plan old = plan("旧计划", 10);
		String planId = new AddPlan(config).add(old);
		Unit oldUnit = unit("旧计划", "旧单元", 1);
		// Objects added directly need their parent id set, unlike those handed to AdUpload.
		oldUnit.setPlanId(planId);
		String unitId = new AddUnit(config).addUnit(oldUnit);
		Keyword oldWord = keyword("旧计划", "旧单元", "旧词", 1);
		oldWord.setUnitId(unitId);
		String wordId = new AddKeywordInfo(config).add(oldWord);
		Creative oldAd = creative("旧计划", "旧单元", "旧创意", "http://old.example");
		oldAd.setUnitId(unitId);
		String adId = new AddCreative(config).add(oldAd);

		// The lists repeat each existing name with a new value and add new plans, units, keywords
		// and creatives under both old and new parents.
		AdUpload upload = new AdUpload(config,
				Arrays.asList(plan("旧计划", 20), plan("新计划", 30)),
				Arrays.asList(unit("旧计划", "旧单元", 2), unit("旧计划", "新单元", 3), unit("新计划", "单元X", 4)),
				Arrays.asList(keyword("旧计划", "旧单元", "旧词", 2), keyword("旧计划", "旧单元", "新词", 3),
						keyword("旧计划", "新单元", "词2", 4), keyword("新计划", "单元X", "词3", 5)),
				Arrays.asList(creative("旧计划", "旧单元", "旧创意", "http://new.example"),
						creative("旧计划", "新单元", "创意2", "http://2.example"),
						creative("新计划", "单元X", "创意3", "http://3.example")));
		upload.uploadPlan();
		upload.uploadUnit();
		upload.uploadKeyword();
		upload.uploadCreative();

		// No step may record an error.
		assertTrue(upload.map_plan_error.isEmpty() && upload.map_unit_error.isEmpty()
				&& upload.map_keyword_error.isEmpty() && upload.map_creative_error.isEmpty());
		// Maps are keyed by ids and names joined: a plan by its name, a unit by plan id plus name,
		// a keyword or creative by plan id, unit id and its own text.
		assertEquals(planId, upload.map_plan_update.get("旧计划").getPlanId());
		assertEquals(unitId, upload.map_unit_update.get(planId + "旧单元").getUnitId());
		assertEquals(wordId, upload.map_keyword_update.get(planId + unitId + "旧词").getKeywordId());
		assertEquals(adId, upload.map_creative_update.get(planId + unitId + "旧创意").getId());
		// Units under the new plan are keyed by the id that uploadPlan created, so uploadUnit
		// relies on uploadPlan having run.
		String newPlanId = upload.map_plan_add.get("新计划").getPlanId();
		String newUnitId = upload.map_unit_add.get(planId + "新单元").getUnitId();
		String unitXId = upload.map_unit_add.get(newPlanId + "单元X").getUnitId();
		// Three keywords are new; the fourth, the existing word, went to the update map instead.
		assertEquals(3, upload.map_keyword_add.size());
		assertTrue(upload.map_keyword_add.containsKey(planId + unitId + "新词"));
		assertTrue(upload.map_keyword_add.containsKey(planId + newUnitId + "词2"));
		assertTrue(upload.map_keyword_add.containsKey(newPlanId + unitXId + "词3"));
		assertTrue(upload.map_creative_add.containsKey(newPlanId + unitXId + "创意3"));

		// Two plans exist after the upload, the old one with budget 20 from the list in place of
		// 10.
		List<Plan> plans = new GetAllPlan(config).get();
		assertEquals(2, plans.size());
		assertEquals(20f, plans.get(0).getBudget(), 0f);
		assertEquals("新计划", plans.get(1).getPlanName());
		assertEquals(2, new GetUnitByPlanId(config).getUnitByPlanId(planId).size());
		// The old unit holds its old keyword, now priced 2, and the new one, so matching by name
		// updated rather than duplicated it.
		List<Keyword> words = new GetKeywordByUnitId(config).get(Long.valueOf(unitId));
		assertEquals(2, words.size());
		assertEquals(2f, words.get(0).getPrice(), 0f);
		// The existing creative, matched by headline, has the new URL.
		assertEquals("http://new.example", new GetCreativeByUnitId(config).get(unitId).get(0).getUrl());
		assertEquals("词3", new GetKeywordByUnitId(config).get(Long.valueOf(unitXId)).get(0).getKeyword());
	}
}
