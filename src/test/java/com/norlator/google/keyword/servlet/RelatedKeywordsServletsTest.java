/*
 * Calls the two related-keyword servlets for a fresh account, one with a seed word and one with a
 * page URL, and reads the JSON list of suggested keywords each returns. The tests check that the
 * list is cut to num with no duplicates, that its order stays stable, and that the URL suggestions
 * come from keywords linked to the same site.
 */
package com.norlator.google.keyword.servlet;

import static com.norlator.google.GoogleCall.call;
import static com.norlator.google.GoogleCall.popedom;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.norlator.common.GoogleConfig;
import com.norlator.common.JSONSimpler;
import com.norlator.data.Keyword;
import com.norlator.google.GoogleCall;
import com.norlator.google.keyword.AddAdGroupCriteria;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import javax.servlet.http.HttpServlet;

import org.junit.Test;

public class RelatedKeywordsServletsTest {

	private final GoogleConfig gc = GoogleCall.account();

	/**
	 * Adds each text as a priced keyword in the given ad group, with the same link URL for all of
	 * them.
	 */
	private void addKeywords(String unitId, String url, String... texts) throws Exception {
		for (String text : texts) {
			Keyword k = new Keyword();
			k.setUnitId(unitId);
			k.setKeyword(text);
			k.setLinkUrl(url);
			k.setPrice(1f);
			new AddAdGroupCriteria(gc).add(k);
		}
	}

	private List<String> related(HttpServlet servlet, String name, String value, String num) throws Exception {
		// The servlet's message is a JSON array of keyword texts.
		return Arrays.asList(JSONSimpler.fromJson(call(servlet, "popedom", popedom(gc), name, value, "num", num).getMessage(), String[].class));
	}

	@Test
	public void getRelatedKeywordsCutsTheIdeasToNumWithDuplicatesDropped() throws Exception {
		addKeywords(GoogleCall.planAndUnit(gc, "一")[1], null, "电脑包", "电脑桌", "游戏电脑", "鲜花");
		// The same text in a second ad group sets up a duplicate that the servlet must drop.
		addKeywords(GoogleCall.planAndUnit(gc, "二")[1], null, "电脑包");
		List<String> three = related(new GetRelatedKeywordsServlet(), "keyword", "电脑", "3");
		assertEquals(3, new HashSet<String>(three).size());
		// The list size equals its distinct count, so no entry repeats.
		assertEquals(three.size(), new HashSet<String>(three).size());
		List<String> all = related(new GetRelatedKeywordsServlet(), "keyword", "电脑", "10");
		// The shorter list is the start of the longer one, so num only cuts the list and does not
		// change its order.
		assertEquals(three, all.subList(0, 3));
		assertEquals(all.size(), new HashSet<String>(all).size());
		assertEquals(5, all.size());
		// A keyword that does not contain the seed word is never suggested.
		assertFalse(all.contains("鲜花"));
	}

	@Test
	public void getRelatedKeywordsByUrlGivesTheKeywordsOfThatSite() throws Exception {
		String unitId = GoogleCall.planAndUnit(gc, "网址")[1];
		addKeywords(unitId, "http://www.shop.example/dress", "连衣裙");
		addKeywords(unitId, "http://flowers.example/", "鲜花");
		List<String> ideas = related(new GetRelatedKeywordsByUrlServlet(), "url", "http://www.shop.example/sale", "10");
		// The keyword linked to the same site comes first, although the suggestion was requested
		// for a different page of that site.
		assertEquals("连衣裙", ideas.get(0));
		assertFalse(ideas.contains("鲜花"));
		// The same keyword is found for the host without "www", and num of 1 leaves only it.
		assertEquals(Arrays.asList("连衣裙"), related(new GetRelatedKeywordsByUrlServlet(), "url", "http://shop.example/", "1"));
	}
}
