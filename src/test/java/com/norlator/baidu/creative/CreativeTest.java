/*
 * Checks the creative servlets end to end on fresh accounts: a creative added under a unit from
 * newUnit is read back by unit and by id, then updated. The add helper fills both descriptions and
 * both URLs, so later reads can check fields a test never set itself.
 */
package com.norlator.baidu.creative;

import static com.norlator.baidu.ServletCall.call;
import static com.norlator.baidu.ServletCall.newUnit;
import static com.norlator.baidu.ServletCall.ok;
import static com.norlator.baidu.ServletCall.popedom;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.norlator.baidu.creative.servlet.AddCreativeServlet;
import com.norlator.baidu.creative.servlet.GetCreativeByIdServlet;
import com.norlator.baidu.creative.servlet.GetCreativeByUnitIdServlet;
import com.norlator.baidu.creative.servlet.UpdateCreativeServlet;
import com.norlator.common.JSONSimpler;
import com.norlator.common.Response;
import com.norlator.data.Creative;

import org.junit.Test;

public class CreativeTest {

	/**
	 * Returns the creative id as the bare servlet message, unlike AddUnit whose id arrives as JSON
	 * text.
	 */
	static String add(String p, String unit, String headline) throws Exception {
		return ok(new AddCreativeServlet(), "popedom", p, "creative", "{\"unitId\":\"" + unit + "\",\"headline\":\""
				+ headline + "\",\"description1\":\"描述一\",\"description2\":\"描述二\",\"url\":\"http://a.example\",\"displayUrl\":\"a.example\"}");
	}

	@Test
	public void addedCreativeIsListedUnderItsUnit() throws Exception {
		String p = popedom();
		String unit = newUnit(p);
		String id = add(p, unit, "搜索营销");
		Creative[] list = JSONSimpler.fromJson(ok(new GetCreativeByUnitIdServlet(), "popedom", p, "unitId", unit), Creative[].class);
		assertEquals(1, list.length);
		assertEquals(id, list[0].getId());
		assertEquals(unit, list[0].getUnitId());
		assertEquals("搜索营销", list[0].getHeadline());
		assertEquals("描述二", list[0].getDescription2());
		assertEquals("http://a.example", list[0].getUrl());
		assertEquals("a.example", list[0].getDisplayUrl());
		// An unknown unit id fails the call, with the id appended to the message, rather than
		// giving an empty list.
		Response r = call(new GetCreativeByUnitIdServlet(), "popedom", p, "unitId", "9");
		assertFalse(r.isSuccess());
		assertEquals("推广单元不存在: 9", r.getMessage());
	}

	@Test
	public void getCreativeByIdGivesEachCreative() throws Exception {
		String p = popedom();
		String unit = newUnit(p);
		String a = add(p, unit, "A");
		String b = add(p, unit, "B");
		// Ids go in comma-separated and the answer follows the order asked, B before A, not the
		// order added.
		Creative[] list = JSONSimpler.fromJson(ok(new GetCreativeByIdServlet(), "popedom", p, "creativeId", b + "," + a), Creative[].class);
		assertEquals("B", list[0].getHeadline());
		assertEquals("A", list[1].getHeadline());
	}

	@Test
	public void updateCreativeChangesItsTexts() throws Exception {
		String p = popedom();
		String id = add(p, newUnit(p), "A");
		// The update answers the creative's id; fields left out of its JSON, such as description2,
		// keep their earlier values, as the read below shows.
		assertEquals(id, ok(new UpdateCreativeServlet(), "popedom", p, "creative", "{\"id\":\"" + id
				+ "\",\"headline\":\"新标题\",\"description1\":\"新描述\",\"pause\":true}"));
		Creative c = JSONSimpler.fromJson(ok(new GetCreativeByIdServlet(), "popedom", p, "creativeId", id), Creative[].class)[0];
		assertEquals("新标题", c.getHeadline());
		assertEquals("新描述", c.getDescription1());
		assertEquals("描述二", c.getDescription2());
		assertEquals(true, c.getPause());
	}
}
