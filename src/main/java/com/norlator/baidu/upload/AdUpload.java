/*
 * Brings local lists of plans, units, keywords and creatives in line with a remote ad account, one
 * level at a time. For each item it looks up what the account already has by name, then either
 * updates the match using its remote id or adds a new item and stores the returned id. The upload
 * methods must run in the order plan, unit, keyword, creative, because each level finds its parent
 * through the old and added maps that the earlier levels filled. Results stay in per-level maps of
 * added, updated and failed items, which callers read directly afterwards. A failure on one item
 * is recorded and the loop moves on; only a failure while reading existing remote data ends a
 * method with an exception.
 */
package com.norlator.baidu.upload;

import com.norlator.baidu.creative.AddCreative;
import com.norlator.baidu.creative.GetCreativeByUnitId;
import com.norlator.baidu.creative.UpdateCreative;
import com.norlator.baidu.keyword.AddKeywordInfo;
import com.norlator.baidu.keyword.GetKeywordByUnitId;
import com.norlator.baidu.keyword.UpdateKeywordInfo;
import com.norlator.baidu.plan.AddPlan;
import com.norlator.baidu.plan.GetAllPlan;
import com.norlator.baidu.plan.UpdatePlan;
import com.norlator.baidu.unit.AddUnit;
import com.norlator.baidu.unit.GetUnitByPlanId;
import com.norlator.baidu.unit.UpdateUnit;
import com.norlator.common.BaiduConfig;
import com.norlator.common.JSONSimpler;
import com.norlator.data.Creative;
import com.norlator.data.Keyword;
import com.norlator.data.Plan;
import com.norlator.data.Unit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdUpload {
	private BaiduConfig config;
	/**
	 * Lists supplied by the caller; their items are changed in place, gaining remote ids and
	 * parent ids as they are added or updated.
	 */
	List<Plan> planList = null;
	List<Unit> unitList = null;
	List<Keyword> keywordList = null;
	List<Creative> creativeList = null;
	/**
	 * Plan maps are keyed by plan name; map_plan_old holds what the account already had, and each
	 * error map stores the exception message.
	 */
	Map<String, Plan> map_plan_old = new HashMap<String, Plan>();
	Map<String, Plan> map_plan_add = new HashMap<String, Plan>();
	Map<String, Plan> map_plan_update = new HashMap<String, Plan>();
	Map<String, String> map_plan_error = new HashMap<String, String>();
	/**
	 * Unit maps are keyed by plan id followed directly by unit name, with no separator: plan id 12
	 * and unit 3折 give the key 123折.
	 */
	Map<String, Unit> map_unit_old = new HashMap<String, Unit>();
	Map<String, Unit> map_unit_add = new HashMap<String, Unit>();
	Map<String, Unit> map_unit_update = new HashMap<String, Unit>();
	Map<String, String> map_unit_error = new HashMap<String, String>();
	/**
	 * Keyword maps use plan id + unit id + keyword text, and creative maps use plan id + unit id +
	 * headline, again joined with no separator.
	 */
	Map<String, Keyword> map_keyword_old = new HashMap<String, Keyword>();
	Map<String, Keyword> map_keyword_add = new HashMap<String, Keyword>();
	Map<String, Keyword> map_keyword_update = new HashMap<String, Keyword>();
	Map<String, String> map_keyword_error = new HashMap<String, String>();
	Map<String, Creative> map_creative_old = new HashMap<String, Creative>();
	Map<String, Creative> map_creative_add = new HashMap<String, Creative>();
	Map<String, Creative> map_creative_update = new HashMap<String, Creative>();
	Map<String, String> map_creative_error = new HashMap<String, String>();

	public AdUpload(BaiduConfig config, List<Plan> planList, List<Unit> unitList,
			List<Keyword> keywordList, List<Creative> creativeList) {
		this.config = config;
		this.planList = planList;
		this.unitList = unitList;
		this.keywordList = keywordList;
		this.creativeList = creativeList;
	}

	public void uploadPlan() throws Exception {
		// 0. 得到所有计划
		GetAllPlan getPlan = new GetAllPlan(config);
		// The whole account is fetched once; if two remote plans share a name, only the last one
		// stays in the map.
		List<Plan> all_plan = getPlan.get();
		for (Plan plan : all_plan) {
			map_plan_old.put(plan.getPlanName(), plan);
		}
		// 1. 更新与添加计划
		for (Plan plan : planList) {
			try {
				// Matching is by name only, and a match copies the remote id onto the local plan
				// so the update targets that plan.
				Plan plan_old = map_plan_old.get(plan.getPlanName());
				if (plan_old != null) {
					// 更新计划
					plan.setPlanId(plan_old.getPlanId());
					UpdatePlan updatePlan = new UpdatePlan(config);
					updatePlan.update(plan);
					map_plan_update.put(plan.getPlanName(), plan);
				} else {
					// 添加计划
					AddPlan addPlan = new AddPlan(config);
					// The id is kept on the plan because uploadUnit reads it from map_plan_add to
					// attach units to the new plan.
					String planId = addPlan.add(plan);
					plan.setPlanId(planId);
					map_plan_add.put(plan.getPlanName(), plan);
				}
			} catch (Exception e) {
				// A failed add leaves the plan out of both the old and added maps, so its units,
				// keywords and creatives are skipped later; a failed update does not, since the
				// plan is still in map_plan_old.
				map_plan_error.put(plan.getPlanName(), e.getMessage());
			}
		}
	}
	
	public void uploadUnit() throws Exception {
		// 0. 得到所有单元
		for (Unit unit : unitList) {
			// Only plans that existed before the run are queried, since units under newly added
			// plans cannot exist remotely yet. A plan shared by several units is queried once per
			// unit, and the repeat overwrites the same keys.
			Plan plan = map_plan_old.get(unit.getPlanName());
			if (plan == null) continue;
			GetUnitByPlanId getUnitByPlanId = new GetUnitByPlanId(config);
			List<Unit> all_unit = getUnitByPlanId.getUnitByPlanId(plan.getPlanId());
			for (Unit unit_old : all_unit) {
				map_unit_old.put(plan.getPlanId() + unit_old.getUnitName(), unit_old);
			}
		}
		// 1. 更新与添加单元
		for (Unit unit : unitList) {
			try {
				Plan plan_old = map_plan_old.get(unit.getPlanName());
				// Three cases: existing plan with existing unit is updated, existing plan without
				// it gets the unit added, otherwise the plan added in this run is tried. If that
				// is missing too, the unit lands in no map at all.
				if (plan_old != null && map_unit_old.get(plan_old.getPlanId() + unit.getUnitName()) != null) {
					Unit unit_old = map_unit_old.get(plan_old.getPlanId() + unit.getUnitName());
					// 更新单元
					unit.setUnitId(unit_old.getUnitId());
					UpdateUnit updateUnit = new UpdateUnit(config);
					updateUnit.update(unit);
					map_unit_update.put(plan_old.getPlanId() + unit.getUnitName(), unit);
				} else if (plan_old != null && map_unit_old.get(plan_old.getPlanId() + unit.getUnitName()) == null) {
					// 添加单元
					unit.setPlanId(plan_old.getPlanId());
					AddUnit addUnit = new AddUnit(config);
					String unitId = addUnit.addUnit(unit);
					unit.setUnitId(unitId);
					map_unit_add.put(plan_old.getPlanId() + unit.getUnitName(), unit);
				} else {
					Plan plan_add = map_plan_add.get(unit.getPlanName());
					if (plan_add != null) {
						// 添加单元
						unit.setPlanId(plan_add.getPlanId());
						AddUnit addUnit = new AddUnit(config);
						String unitId = addUnit.addUnit(unit);
						unit.setUnitId(unitId);
						map_unit_add.put(plan_add.getPlanId() + unit.getUnitName(), unit);
					}
				}
			} catch (Exception e) {
				// Error keys join names with '|' rather than using the id-based keys of the other
				// maps.
				map_unit_error.put(unit.getPlanName() + "|" + unit.getUnitName(), e.getMessage());
			}
		}
	}
	
	public void uploadKeyword() throws Exception {
		// 0. 得到所有关键词
		for (Keyword keyword : keywordList) {
			Plan plan_old = map_plan_old.get(keyword.getPlanName());
			if (plan_old == null) continue;
			Unit unit_old = map_unit_old.get(plan_old.getPlanId() + keyword.getUnitName());
			if (unit_old == null) continue;
			GetKeywordByUnitId getKeywordByUnitId = new GetKeywordByUnitId(config);
			// The unit id is held as a string but parsed to a long here, so a non-numeric id
			// throws outside the try and ends the method.
			List<Keyword> all_keyword = getKeywordByUnitId.get(Long.parseLong(unit_old.getUnitId()));
			for (Keyword keyword_old : all_keyword) {
				map_keyword_old.put(plan_old.getPlanId() + unit_old.getUnitId() + keyword_old.getKeyword(), keyword_old);
			}
		}
		// 1. 更新与添加关键词
		for (Keyword keyword : keywordList) {
			try {
				Plan plan_old = map_plan_old.get(keyword.getPlanName());
				// The same three-way choice as for units, one level deeper: old plan and old unit,
				// old plan with a unit added in this run, or a plan added in this run.
				if (plan_old != null && map_unit_old.get(plan_old.getPlanId() + keyword.getUnitName()) != null) {
					Unit unit_old = map_unit_old.get(plan_old.getPlanId() + keyword.getUnitName());
					// Given the outer test, unit_old is non-null here, so exactly one of these two
					// branches runs, chosen by whether the keyword text already exists in that
					// unit.
					if (unit_old != null && map_keyword_old.get(plan_old.getPlanId() + unit_old.getUnitId() + keyword.getKeyword()) != null) {
						Keyword keyword_old = map_keyword_old.get(plan_old.getPlanId() + unit_old.getUnitId() + keyword.getKeyword());
						// 更新关键词
						keyword.setKeywordId(keyword_old.getKeywordId());
						UpdateKeywordInfo updateKeywordInfo = new UpdateKeywordInfo(config);
						updateKeywordInfo.update(keyword);
						map_keyword_update.put(plan_old.getPlanId() + unit_old.getUnitId() + keyword.getKeyword(), keyword);
					} else if (unit_old != null && map_keyword_old.get(plan_old.getPlanId() + unit_old.getUnitId() + keyword.getKeyword()) == null) {
						// 添加关键词
						keyword.setUnitId(unit_old.getUnitId());
						AddKeywordInfo addKeywordInfo = new AddKeywordInfo(config);
						String keywordId = addKeywordInfo.add(keyword);
						keyword.setKeywordId(keywordId);
						map_keyword_add.put(plan_old.getPlanId() + unit_old.getUnitId() + keyword.getKeyword(), keyword);
					}
				} else if (plan_old != null && map_unit_old.get(plan_old.getPlanId() + keyword.getUnitName()) == null) {
					Unit unit_add = map_unit_add.get(plan_old.getPlanId() + keyword.getUnitName());
					// Inside the try this continue moves to the next keyword; keywords of a unit
					// that failed to add are recorded in no map.
					if (unit_add == null) continue;
					// 添加关键词
					keyword.setUnitId(unit_add.getUnitId());
					AddKeywordInfo addKeywordInfo = new AddKeywordInfo(config);
					String keywordId = addKeywordInfo.add(keyword);
					keyword.setKeywordId(keywordId);
					map_keyword_add.put(plan_old.getPlanId() + unit_add.getUnitId() + keyword.getKeyword(), keyword);
				} else if (plan_old == null) {
					Plan plan_add = map_plan_add.get(keyword.getPlanName());
					// A plan that is in neither map (unknown, or its add failed) skips the keyword
					// silently.
					if (plan_add == null) continue;
					Unit unit_add = map_unit_add.get(plan_add.getPlanId() + keyword.getUnitName());
					if (unit_add == null) continue;
					// 添加关键词
					keyword.setUnitId(unit_add.getUnitId());
					AddKeywordInfo addKeywordInfo = new AddKeywordInfo(config);
					String keywordId = addKeywordInfo.add(keyword);
					keyword.setKeywordId(keywordId);
					map_keyword_add.put(plan_add.getPlanId() + unit_add.getUnitId() + keyword.getKeyword(), keyword);
				}
			} catch (Exception e) {
				map_keyword_error.put(keyword.getPlanName() + "|" + keyword.getUnitName() + "|" + keyword.getKeyword(), e.getMessage());
			}
		}
	}
	
	public void uploadCreative() throws Exception {
		// 0. 得到创意
		for (Creative creative : creativeList) {
			Plan plan_old = map_plan_old.get(creative.getPlanName());
			if (plan_old == null) continue;
			Unit unit_old = map_unit_old.get(plan_old.getPlanId() + creative.getUnitName());
			if (unit_old == null) continue;
			GetCreativeByUnitId getCreativeByUnitId = new GetCreativeByUnitId(config);
			// Unlike the keyword fetch, the unit id is passed here as a string.
			List<Creative> all_creative = getCreativeByUnitId.get(unit_old.getUnitId());
			for (Creative creative_old : all_creative) {
				// Creatives are matched by headline, so two creatives with one headline in the
				// same unit share one key and the later one wins.
				map_creative_old.put(plan_old.getPlanId() + unit_old.getUnitId() + creative_old.getHeadline(), creative_old);
			}
		}
		// 1. 更新与添加创意
		for (Creative creative : creativeList) {
			try {
				Plan plan_old = map_plan_old.get(creative.getPlanName());
				if (plan_old != null && map_unit_old.get(plan_old.getPlanId() + creative.getUnitName()) != null) {
					Unit unit_old = map_unit_old.get(plan_old.getPlanId() + creative.getUnitName());
					// Given the outer test, unit_old is non-null, so the headline lookup alone
					// decides between update and add.
					if (unit_old != null && map_creative_old.get(plan_old.getPlanId() + unit_old.getUnitId() + creative.getHeadline()) != null) {
						Creative creative_old = map_creative_old.get(plan_old.getPlanId() + unit_old.getUnitId() + creative.getHeadline());
						// 更新创意
						creative.setId(creative_old.getId());
						UpdateCreative updateCreative = new UpdateCreative(config);
						updateCreative.update(creative);
						map_creative_update.put(plan_old.getPlanId() + unit_old.getUnitId() + creative.getHeadline(), creative);
					} else if (unit_old != null && map_creative_old.get(plan_old.getPlanId() + unit_old.getUnitId() + creative.getHeadline()) == null) {
						// 添加创意
						creative.setUnitId(unit_old.getUnitId());
						AddCreative addCreative = new AddCreative(config);
						String creativeId = addCreative.add(creative);
						creative.setId(creativeId);
						map_creative_add.put(plan_old.getPlanId() + unit_old.getUnitId() + creative.getHeadline(), creative);
					}
				} else if (plan_old != null && map_unit_old.get(plan_old.getPlanId() + creative.getUnitName()) == null) {
					Unit unit_add = map_unit_add.get(plan_old.getPlanId() + creative.getUnitName());
					// A creative whose unit is in neither unit map is skipped and recorded
					// nowhere.
					if (unit_add == null) continue;
					// 添加创意
					creative.setUnitId(unit_add.getUnitId());
					AddCreative addCreative = new AddCreative(config);
					String creativeId = addCreative.add(creative);
					creative.setId(creativeId);
					map_creative_add.put(plan_old.getPlanId() + unit_add.getUnitId() + creative.getHeadline(), creative);
				} else if (plan_old == null) {
					Plan plan_add = map_plan_add.get(creative.getPlanName());
					if (plan_add == null) continue;
					Unit unit_add = map_unit_add.get(plan_add.getPlanId() + creative.getUnitName());
					if (unit_add == null) continue;
					// 添加创意
					creative.setUnitId(unit_add.getUnitId());
					AddCreative addCreative = new AddCreative(config);
					String creativeId = addCreative.add(creative);
					creative.setId(creativeId);
					map_creative_add.put(plan_add.getPlanId() + unit_add.getUnitId() + creative.getHeadline(), creative);
				}
			} catch (Exception e) {
				// As with keywords, the error key is built from names, so the plan, unit and
				// headline of a failure can be read even without ids.
				map_creative_error.put(creative.getPlanName() + "|" + creative.getUnitName() + "|" + creative.getHeadline(), e.getMessage());
			}
		}
	}

	public static void main(String[] args) throws Exception {
    	// Sample data: two plans, one unit in each, and one keyword per unit, all linked by name.
    	List<Plan> planList = new ArrayList<Plan>();
    	Plan p = new Plan();
    	p.setPlanName("机票");
    	planList.add(p);
    	p = new Plan();
    	p.setPlanName("译乐通");
    	p.setBudget(1000);
    	planList.add(p);
    	List<Unit> unitList = new ArrayList<Unit>();
    	Unit u = new Unit();
    	u.setPlanName("机票");
    	u.setUnitName("1折机票");
    	u.setMaxPrice(5);
    	unitList.add(u);
    	u = new Unit();
    	u.setPlanName("译乐通");
    	u.setUnitName("3折译乐通");
    	u.setMaxPrice(7);
    	unitList.add(u);
    	List<Keyword> keywordList = new ArrayList<Keyword>();
    	Keyword k = new Keyword();
    	k.setKeyword("译乐通在哪买");
    	k.setUnitName("3折译乐通");
    	k.setPause(false);
    	k.setPlanName("译乐通");
    	keywordList.add(k);
    	k = new Keyword();
    	k.setKeyword("北京到上海机票");
    	k.setUnitName("1折机票");
    	k.setPlanName("机票");
    	keywordList.add(k);
    	String username = "example-user";
        String password = "YOUR_PASSWORD";
        BaiduConfig config = new BaiduConfig(username, password);
        
        // No creative list is given, so uploadCreative is not called; the other three run in the
        // required order.
        AdUpload adUpload = new AdUpload(config, planList, unitList, keywordList, null);
        adUpload.uploadPlan();
        adUpload.uploadUnit();
        adUpload.uploadKeyword();
        
        // The result maps are package-visible fields, read here directly and printed as JSON.
        System.out.println("map_plan_add=" + JSONSimpler.toJson(adUpload.map_plan_add));
        System.out.println("map_plan_update=" + JSONSimpler.toJson(adUpload.map_plan_update));
        System.out.println("map_plan_error=" + JSONSimpler.toJson(adUpload.map_plan_error));
        
        System.out.println("map_unit_add=" + JSONSimpler.toJson(adUpload.map_unit_add));
        System.out.println("map_unit_update=" + JSONSimpler.toJson(adUpload.map_unit_update));
        System.out.println("map_unit_error=" + JSONSimpler.toJson(adUpload.map_unit_error));
        
        System.out.println("map_keyword_add=" + JSONSimpler.toJson(adUpload.map_keyword_add));
        System.out.println("map_keyword_update=" + JSONSimpler.toJson(adUpload.map_keyword_update));
        System.out.println("map_keyword_error=" + JSONSimpler.toJson(adUpload.map_keyword_error));
	}

}
