/*
 * Exercises the keyword servlets on fresh accounts, each keyword placed under a unit from newUnit
 * and read back by unit or by id. The byId helper takes the first entry of the array answered for
 * one id, so it needs that id to be known. Match types and statuses are compared as the label
 * strings the servlets answer, and the two update tests check which fields each update servlet
 * leaves alone.
 */
package com.norlator.baidu.keyword;

import static com.norlator.baidu.ServletCall.call;
import static com.norlator.baidu.ServletCall.newUnit;
import static com.norlator.baidu.ServletCall.ok;
import static com.norlator.baidu.ServletCall.popedom;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.norlator.baidu.keyword.servlet.AddKeywordInfoServlet;
import com.norlator.baidu.keyword.servlet.GetKeywordByKeywordIdServlet;
import com.norlator.baidu.keyword.servlet.GetKeywordByUnitIdServlet;
import com.norlator.baidu.keyword.servlet.GetRelatedKeywordsServlet;
import com.norlator.baidu.keyword.servlet.UpdateKeywordInfoServlet;
import com.norlator.baidu.keyword.servlet.UpdateKeywordServlet;
import com.norlator.common.JSONSimpler;
import com.norlator.common.Response;
import com.norlator.data.Keyword;

import java.util.Arrays;
import java.util.Map;

import org.junit.Test;

public class KeywordTest {

	/**
	 * Returns the keyword id as the bare servlet message.
	 */
	static String add(String p, String json) throws Exception {
		return ok(new AddKeywordInfoServlet(), "popedom", p, "keyword", json);
	}

	static Keyword byId(String p, String id) throws Exception {
		return JSONSimpler.fromJson(ok(new GetKeywordByKeywordIdServlet(), "popedom", p, "keywordId", id), Keyword[].class)[0];
	}

	@Test
	public void addedKeywordIsListedUnderItsUnitWithItsMatchTypeLabel() throws Exception {
		String p = popedom();
		String unit = newUnit(p);
		// The match type goes in as a label and comes back as the same label; a new keyword reads
		// back with the active status label.
		String id = add(p, "{\"unitId\":\"" + unit + "\",\"keyword\":\"北京机票\",\"matchType\":\"短语\",\"price\":1.1,\"linkUrl\":\"http://a.example\"}");
		Keyword[] list = JSONSimpler.fromJson(ok(new GetKeywordByUnitIdServlet(), "popedom", p, "unitId", unit), Keyword[].class);
		assertEquals(1, list.length);
		assertEquals(id, list[0].getKeywordId());
		assertEquals(unit, list[0].getUnitId());
		assertEquals("北京机票", list[0].getKeyword());
		assertEquals("短语", list[0].getMatchType());
		assertEquals(1.1f, list[0].getPrice(), 0f);
		assertEquals("http://a.example", list[0].getLinkUrl());
		assertEquals("有效", list[0].getStatus());
		// Adding under an unknown unit fails with that unit id in the message.
		Response r = call(new AddKeywordInfoServlet(), "popedom", p, "keyword", "{\"unitId\":\"5\",\"keyword\":\"x\"}");
		assertFalse(r.isSuccess());
		assertEquals("推广单元不存在: 5", r.getMessage());
	}

	@Test
	public void getKeywordByKeywordIdLeavesOutUnknownIdsAndFailsWhenAllAreUnknown() throws Exception {
		String p = popedom();
		String unit = newUnit(p);
		String a = add(p, "{\"unitId\":\"" + unit + "\",\"keyword\":\"a\",\"matchType\":\"精确\"}");
		String b = add(p, "{\"unitId\":\"" + unit + "\",\"keyword\":\"b\"}");
		// Unknown id 3 between a and b is left out rather than failing the call, so two keywords
		// come back in the order asked; b was added without a price and reads back as 0.
		Keyword[] list = JSONSimpler.fromJson(ok(new GetKeywordByKeywordIdServlet(), "popedom", p, "keywordId", a + ",3," + b), Keyword[].class);
		assertEquals(2, list.length);
		assertEquals("精确", list[0].getMatchType());
		assertEquals(0f, list[1].getPrice(), 0f);
		// When every id asked is unknown the call fails, naming the id.
		Response r = call(new GetKeywordByKeywordIdServlet(), "popedom", p, "keywordId", "3");
		assertFalse(r.isSuccess());
		assertEquals("关键词不存在: 3", r.getMessage());
	}

	@Test
	public void updateKeywordInfoChangesTheKeyword() throws Exception {
		String p = popedom();
		String id = add(p, "{\"unitId\":\"" + newUnit(p) + "\",\"keyword\":\"a\",\"matchType\":\"精确\"}");
		// UpdateKeywordInfo answers the keyword id; setting pause turns the status into the paused
		// label.
		assertEquals(id, ok(new UpdateKeywordInfoServlet(), "popedom", p, "keyword", "{\"keywordId\":\"" + id
				+ "\",\"matchType\":\"广泛\",\"linkUrl\":\"http://b.example\",\"pause\":true}"));
		Keyword k = byId(p, id);
		assertEquals("广泛", k.getMatchType());
		assertEquals("http://b.example", k.getLinkUrl());
		assertEquals("暂停推广", k.getStatus());
	}

	@Test
	public void updateKeywordChangesOnlyThePrice() throws Exception {
		String p = popedom();
		String id = add(p, "{\"unitId\":\"" + newUnit(p) + "\",\"keyword\":\"a\",\"matchType\":\"短语\",\"price\":1}");
		// UpdateKeyword answers an empty message, and only the price changes: the match type from
		// the add survives.
		assertEquals("", ok(new UpdateKeywordServlet(), "popedom", p, "keyword", "{\"keywordId\":\"" + id + "\",\"price\":0.5}"));
		Keyword k = byId(p, id);
		assertEquals(0.5f, k.getPrice(), 0f);
		assertEquals("短语", k.getMatchType());
	}

	@Test
	public void relatedKeywordsAreGroupedBySeed() throws Exception {
		String p = popedom();
		String unit = newUnit(p);
		// Three keywords go into one unit so that two share one seed and one matches the other.
		for (String word : new String[] { "北京机票", "特价机票", "北京酒店" }) {
			add(p, "{\"unitId\":\"" + unit + "\",\"keyword\":\"" + word + "\"}");
		}
		// Seeds go in comma-separated; here each seed maps to the added keywords containing it, in
		// the order they were added.
		Map<?, ?> map = JSONSimpler.fromJson(ok(new GetRelatedKeywordsServlet(), "popedom", p, "keyword", "机票,酒店"), Map.class);
		assertEquals(2, map.size());
		assertEquals(Arrays.asList("北京机票", "特价机票"), map.get("机票"));
		assertEquals(Arrays.asList("北京酒店"), map.get("酒店"));
	}
}
