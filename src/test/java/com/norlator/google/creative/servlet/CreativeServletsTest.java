/*
 * Adds, reads and updates text ads through the creative servlets, each time in a fresh ad group of
 * a fresh account. It checks that stored fields read back, that reads filter by unit and ad ids,
 * and that an update keeps the fields it does not name.
 */
package com.norlator.google.creative.servlet;

import static com.norlator.google.GoogleCall.call;
import static com.norlator.google.GoogleCall.popedom;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norlator.common.GoogleConfig;
import com.norlator.common.JSONSimpler;
import com.norlator.common.Response;
import com.norlator.data.Creative;
import com.norlator.google.GoogleCall;

import org.junit.Before;
import org.junit.Test;

public class CreativeServletsTest {

	private final GoogleConfig gc = GoogleCall.account();

	private String unitId;

	/**
	 * Runs before each test, so every test has a new campaign and ad group and the counts by unit
	 * start from zero.
	 */
	@Before
	public void addUnit() throws Exception {
		unitId = GoogleCall.planAndUnit(gc, "创意")[1];
	}

	/**
	 * The message of a successful add is the new ad's id, which later reads and updates use.
	 */
	private String addCreative(String headline, boolean pause) throws Exception {
		Response r = call(new AddCreativeServlet(), "popedom", popedom(gc), "creative", "{\"unitId\":\"" + unitId + "\",\"headline\":\""
				+ headline + "\",\"description1\":\"描述一\",\"description2\":\"描述二\",\"displayUrl\":\"www.shop.example\",\"url\":\"http://www.shop.example/a\",\"pause\":" + pause + "}");
		assertTrue(r.getMessage(), r.isSuccess());
		return r.getMessage();
	}

	/**
	 * The message of a successful read is a JSON array of ads.
	 */
	private Creative[] get(String... params) throws Exception {
		Response r = call(new GetCreativeByIdServlet(), params);
		assertTrue(r.getMessage(), r.isSuccess());
		return JSONSimpler.fromJson(r.getMessage(), Creative[].class);
	}

	@Test
	public void addCreativeStoresTheTextAd() throws Exception {
		String id = addCreative("新品上市", true);
		Creative c = get("popedom", popedom(gc), "creativeId", id)[0];
		assertEquals("新品上市", c.getHeadline());
		assertEquals("描述二", c.getDescription2());
		assertEquals("http://www.shop.example/a", c.getUrl());
		assertEquals(unitId, c.getUnitId());
		// The pause flag sent on add is stored and read back.
		assertEquals(true, c.getPause());
	}

	@Test
	public void getCreativeByIdFiltersByUnitAndAdIds() throws Exception {
		String a = addCreative("甲", false);
		String b = addCreative("乙", true);
		assertEquals(2, get("popedom", popedom(gc), "unitId", unitId).length);
		// The ids can be in any order and may end with a comma, and both ads are still returned.
		Creative[] found = get("popedom", popedom(gc), "unitId", unitId, "creativeId", b + "," + a + ",");
		assertEquals(2, found.length);
		// Only creativeId is given, without unitId, and the single matching ad is still found.
		found = get("popedom", popedom(gc), "creativeId", b);
		assertEquals(1, found.length);
		assertEquals("乙", found[0].getHeadline());
	}

	@Test
	public void updateCreativeChangesTheAd() throws Exception {
		String id = addCreative("旧标题", true);
		// The update sends only the headline and description1.
		Response r = call(new UpdateCreativeServlet(), "popedom", popedom(gc), "creative", "{\"unitId\":\"" + unitId + "\",\"id\":\"" + id
				+ "\",\"headline\":\"新标题\",\"description1\":\"新描述\"}");
		assertEquals(id, r.getMessage());
		Creative c = get("popedom", popedom(gc), "creativeId", id)[0];
		assertEquals("新标题", c.getHeadline());
		assertEquals("新描述", c.getDescription1());
		// description2 and the pause flag, which the update omitted, keep their earlier values.
		assertEquals("描述二", c.getDescription2());
		assertEquals(true, c.getPause());
	}
}
