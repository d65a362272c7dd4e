/*
 * Stand-in for the Google AdWords API v201008 client library (not on any registry):
 * TargetingIdeaService (keyword ideas) over an in-memory AccountStore. The ideas are built from the
 * request and the account's keywords, one per stored keyword (so a text held twice comes twice) and
 * match type asked (BROAD when none):
 * - for a seed keyword: the seed, then each account keyword related to it (one holds the other, or
 *   they share two characters in a row), then the parts (of two or more characters) of such a
 *   keyword around the seed;
 * - for a url: the account keywords whose own or ad url is on the same host, then the ideas of the
 *   words of the host and path used as seeds.
 * AVERAGE_TARGETED_MONTHLY_SEARCHES is the number of account keywords holding the idea's text.
 */
package com.google.api.adwords.lib.standin;

import com.google.api.adwords.v201008.cm.AdGroupAd;
import com.google.api.adwords.v201008.cm.AdGroupCriterion;
import com.google.api.adwords.v201008.cm.ApiException;
import com.google.api.adwords.v201008.cm.BiddableAdGroupCriterion;
import com.google.api.adwords.v201008.cm.Keyword;
import com.google.api.adwords.v201008.cm.KeywordMatchType;
import com.google.api.adwords.v201008.o.Attribute;
import com.google.api.adwords.v201008.o.AttributeType;
import com.google.api.adwords.v201008.o.KeywordAttribute;
import com.google.api.adwords.v201008.o.KeywordMatchTypeSearchParameter;
import com.google.api.adwords.v201008.o.LongAttribute;
import com.google.api.adwords.v201008.o.RelatedToKeywordSearchParameter;
import com.google.api.adwords.v201008.o.RelatedToUrlSearchParameter;
import com.google.api.adwords.v201008.o.SearchParameter;
import com.google.api.adwords.v201008.o.TargetingIdea;
import com.google.api.adwords.v201008.o.TargetingIdeaPage;
import com.google.api.adwords.v201008.o.TargetingIdeaSelector;
import com.google.api.adwords.v201008.o.TargetingIdeaServiceInterface;
import com.google.api.adwords.v201008.o.Type_AttributeMapEntry;

import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

public class TargetingIdeaServiceStandIn implements TargetingIdeaServiceInterface {
	private static final List<String> URL_WORDS = Arrays.asList("http", "https", "www", "com", "cn", "net", "org", "html", "htm", "index");

	private final AccountStore store;

	public TargetingIdeaServiceStandIn(AccountStore store) {
		this.store = store;
	}

	public TargetingIdeaPage get(TargetingIdeaSelector selector) throws ApiException {
		synchronized (store) {
			if (!hasSeed(selector)) throw new ApiException("TargetingIdeaError.INVALID_SEARCH_PARAMETERS @ selector.searchParameters");
			List<String> texts = new ArrayList<String>();
			List<KeywordMatchType> matchTypes = new ArrayList<KeywordMatchType>();
			for (SearchParameter p : selector.getSearchParameters() == null ? new SearchParameter[0] : selector.getSearchParameters()) {
				if (p instanceof KeywordMatchTypeSearchParameter) matchTypes.addAll(Arrays.asList(((KeywordMatchTypeSearchParameter) p).getKeywordMatchTypes()));
			}
			if (matchTypes.isEmpty()) matchTypes.add(KeywordMatchType.BROAD);
			for (SearchParameter p : selector.getSearchParameters() == null ? new SearchParameter[0] : selector.getSearchParameters()) {
				if (p instanceof RelatedToKeywordSearchParameter) {
					for (Keyword k : ((RelatedToKeywordSearchParameter) p).getKeywords()) ideas(k.getText(), texts);
				} else if (p instanceof RelatedToUrlSearchParameter) {
					for (String url : ((RelatedToUrlSearchParameter) p).getUrls()) urlIdeas(url, texts);
				}
			}
			List<AttributeType> types = selector.getRequestedAttributeTypes() == null ? Arrays.asList(AttributeType.KEYWORD)
					: Arrays.asList(selector.getRequestedAttributeTypes());
			int start = selector.getPaging() == null || selector.getPaging().getStartIndex() == null ? 0 : selector.getPaging().getStartIndex();
			int count = selector.getPaging() == null || selector.getPaging().getNumberResults() == null ? Integer.MAX_VALUE : selector.getPaging().getNumberResults();
			List<TargetingIdea> ideas = new ArrayList<TargetingIdea>();
			int index = 0;
			for (String text : texts) {
				for (KeywordMatchType m : matchTypes) {
					if (index++ < start || ideas.size() >= count) continue;
					Type_AttributeMapEntry[] data = new Type_AttributeMapEntry[types.size()];
					for (int i = 0; i < data.length; i++) {
						Attribute value;
						if (types.get(i) == AttributeType.KEYWORD) {
							Keyword k = new Keyword();
							k.setText(text);
							k.setMatchType(m);
							value = new KeywordAttribute(k);
						} else {
							value = new LongAttribute(searches(text));
						}
						data[i] = new Type_AttributeMapEntry(types.get(i), value);
					}
					TargetingIdea idea = new TargetingIdea();
					idea.setData(data);
					ideas.add(idea);
				}
			}
			store.count("TargetingIdeaService", "get", null, ideas.size());
			TargetingIdeaPage page = new TargetingIdeaPage();
			page.setEntries(ideas.toArray(new TargetingIdea[0]));
			return page;
		}
	}

	private static boolean hasSeed(TargetingIdeaSelector selector) {
		for (SearchParameter p : selector.getSearchParameters() == null ? new SearchParameter[0] : selector.getSearchParameters()) {
			if (p instanceof RelatedToKeywordSearchParameter || p instanceof RelatedToUrlSearchParameter) return true;
		}
		return false;
	}

	/** The texts of the account's keywords, in the order they were added. */
	private List<String> keywords() {
		List<String> list = new ArrayList<String>();
		for (AdGroupCriterion c : store.criteria.values()) {
			if (c instanceof BiddableAdGroupCriterion && c.getCriterion() instanceof Keyword) list.add(((Keyword) c.getCriterion()).getText());
		}
		return list;
	}

	private void ideas(String seed, List<String> texts) {
		if (seed == null || seed.trim().equals("")) return;
		seed = seed.trim();
		texts.add(seed);
		List<String> rest = new ArrayList<String>();
		for (String k : keywords()) {
			if (related(seed, k)) {
				texts.add(k);
				for (String other : k.contains(seed) ? k.split(Pattern.quote(seed)) : new String[0]) {
					if (other.trim().length() >= 2) rest.add(other.trim());
				}
			}
		}
		texts.addAll(rest);
	}

	private static boolean related(String a, String b) {
		String x = a.toLowerCase().replaceAll("\\s+", ""), y = b.toLowerCase().replaceAll("\\s+", "");
		if (x.contains(y) || y.contains(x)) return true;
		for (int i = 0; i + 2 <= x.length(); i++) {
			if (y.contains(x.substring(i, i + 2))) return true;
		}
		return false;
	}

	private void urlIdeas(String url, List<String> texts) {
		String host = host(url);
		for (AdGroupCriterion c : store.criteria.values()) {
			if (!(c instanceof BiddableAdGroupCriterion) || !(c.getCriterion() instanceof Keyword)) continue;
			boolean same = host.equals(host(((BiddableAdGroupCriterion) c).getDestinationUrl()));
			for (AdGroupAd a : store.ads.values()) {
				same |= a.getAdGroupId().equals(c.getAdGroupId()) && host.equals(host(a.getAd().getUrl()));
			}
			if (same && !host.equals("")) texts.add(((Keyword) c.getCriterion()).getText());
		}
		for (String word : url.toLowerCase().split("[^\\p{L}\\p{N}]+")) {
			if (word.length() >= 2 && !URL_WORDS.contains(word) && !word.matches("\\d+")) ideas(word, texts);
		}
	}

	private static String host(String url) {
		try {
			String h = url == null ? null : new URI(url.contains("://") ? url : "http://" + url).getHost();
			return h == null ? "" : h.toLowerCase().replaceFirst("^www\\.", "");
		} catch (Exception e) {
			return "";
		}
	}

	private long searches(String text) {
		long n = 0;
		for (String k : keywords()) {
			if (k.contains(text)) n++;
		}
		return n;
	}
}
