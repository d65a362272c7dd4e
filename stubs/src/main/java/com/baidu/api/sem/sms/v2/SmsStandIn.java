/*
 * Stand-in for the Baidu SEM API (sms v2): an in-memory Baidu account behind the service
 * interfaces, one account per username (made on first use, with the password it was first used
 * with), kept as long as the JVM runs. It never contacts Baidu.
 *
 * Ids are handed out by the stand-in. Every call leaves a ResHeader (see ResHeaderUtil): status 0
 * when every item passed, 1 when some failed, 2 when all failed; each failing item gets a null
 * entry in the answer and a Failure with its code, message and position:
 *   901 no username / wrong password, 902 unknown campaign, 903 unknown adgroup,
 *   904 unknown keyword, 905 unknown creative, 906 missing field, 907 duplicate name,
 *   908 negative amount, 909 unknown file.
 * Updates change only the fields the request carries (a null field or an empty list is left as it
 * is). Status codes are computed: campaign 21 有效 / 23 暂停推广; adgroup 31 有效 / 32 暂停推广 /
 * 33 推广计划暂停推广; keyword 41 有效 / 42 暂停推广; creative 51 有效 / 52 暂停推广.
 *
 * Changed ids: each entity keeps when it was added and last changed; an entity counts as changed
 * when that time is at or after startTime. operator: 0 added since startTime, 1 changed (existed
 * before). Levels: campaignLevel = the campaign itself changed, adgroupLevel = the campaign (or,
 * in getChangedAdgroupId, the adgroup) itself or an adgroup under it changed, itemLevel = a keyword
 * or creative under it changed; with no level given, only the entity's own level counts.
 * getChangedAdgroupId limits to campaignIds when given. getChangedItemId: type 1 = ids are
 * campaign ids, type 2 (or none) = ids are adgroup ids; no ids = the whole account.
 */
package com.baidu.api.sem.sms.v2;

import com.baidu.api.sem.common.v2.AuthHeader;
import com.baidu.api.sem.common.v2.Failure;
import com.baidu.api.sem.common.v2.ResHeader;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class SmsStandIn implements AccountService, CampaignService, AdgroupService, KeywordService,
		CreativeService {

	static final Map<String, Account> ACCOUNTS = new HashMap<String, Account>();
	static final AtomicLong IDS = new AtomicLong(1000);
	static final Gson GSON = new Gson();

	/** A stored campaign, adgroup, keyword or creative; parent is its campaign or adgroup id. */
	static class Entity<T> {
		T data;
		long added, changed, parent;
	}

	static class Account {
		String password;
		final AccountInfoType info = new AccountInfoType();
		final Map<Long, Entity<CampaignType>> campaigns = new LinkedHashMap<Long, Entity<CampaignType>>();
		final Map<Long, Entity<AdgroupType>> adgroups = new LinkedHashMap<Long, Entity<AdgroupType>>();
		final Map<Long, Entity<KeywordType>> keywords = new LinkedHashMap<Long, Entity<KeywordType>>();
		final Map<Long, Entity<CreativeType>> creatives = new LinkedHashMap<Long, Entity<CreativeType>>();

		long campaignOf(Entity<?> item) {
			return adgroups.get(item.parent).parent;
		}
	}

	static class Fail extends RuntimeException {
		final int code;

		Fail(int code, String message) {
			super(message);
			this.code = code;
		}
	}

	interface Op<I, O> {
		O apply(Account a, I in);
	}

	protected final AuthHeader auth;
	private ResHeader header;

	public SmsStandIn(AuthHeader auth) {
		this.auth = auth;
	}

	/** The header of the last call. */
	public ResHeader getResHeader() {
		return header;
	}

	Account account() {
		String user = auth == null ? null : auth.getUsername();
		if (user == null || user.equals("")) {
			throw new Fail(901, "用户名不能为空");
		}
		synchronized (ACCOUNTS) {
			Account a = ACCOUNTS.get(user);
			if (a == null) {
				a = new Account();
				a.password = auth.getPassword();
				a.info.setBudget(0.0);
				a.info.setBalance(0.0);
				a.info.setCost(0.0);
				a.info.setPayment(0.0);
				ACCOUNTS.put(user, a);
			} else if (a.password != null && !a.password.equals(auth.getPassword())) {
				throw new Fail(901, "用户名或密码错误");
			}
			return a;
		}
	}

	/** Runs op on each item under the account's lock and sets the header from the failures. */
	<I, O> List<O> batch(List<I> items, Op<I, O> op) {
		header = new ResHeader();
		List<O> out = new ArrayList<O>();
		Account a;
		try {
			a = account();
		} catch (Fail f) {
			failure(f, 0);
			header.setStatus(2);
			return out;
		}
		int ok = 0;
		synchronized (a) {
			for (int i = 0; i < items.size(); i++) {
				try {
					out.add(op.apply(a, items.get(i)));
					ok++;
				} catch (Fail f) {
					out.add(null);
					failure(f, i);
				}
			}
		}
		header.setStatus(header.getFailures().isEmpty() ? 0 : ok > 0 ? 1 : 2);
		return out;
	}

	<O> O one(Op<Void, O> op) {
		List<O> out = batch(Collections.<Void> singletonList(null), op);
		return out.isEmpty() ? null : out.get(0);
	}

	private void failure(Fail f, int position) {
		Failure failure = new Failure();
		failure.setCode(f.code);
		failure.setMessage(f.getMessage());
		failure.setPosition(position);
		header.getFailures().add(failure);
	}

	static <T> Entity<T> find(Map<Long, Entity<T>> map, Long id, int code, String what) {
		Entity<T> e = id == null ? null : map.get(id);
		if (e == null) {
			throw new Fail(code, what + "不存在: " + id);
		}
		return e;
	}

	static void need(Object value, String name) {
		if (value == null || value.equals("")) {
			throw new Fail(906, name + "不能为空");
		}
	}

	static void notNegative(Double value, String name) {
		if (value != null && value < 0) {
			throw new Fail(908, name + "不能为负: " + value);
		}
	}

	/** Fails when another entity under the same parent already has the name. */
	static void unique(Map<Long, ? extends Entity<?>> map, Entity<?> self, long parent, String name,
			String field) {
		if (name == null) {
			return;
		}
		for (Entity<?> e : map.values()) {
			JsonObject o = GSON.toJsonTree(e.data).getAsJsonObject();
			if (e != self && e.parent == parent && o.has(field) && name.equals(o.get(field).getAsString())) {
				throw new Fail(907, "名称重复: " + name);
			}
		}
	}

	static <T> Entity<T> store(Map<Long, Entity<T>> map, long id, T data, long parent) {
		Entity<T> e = new Entity<T>();
		e.data = data;
		e.added = e.changed = System.currentTimeMillis();
		e.parent = parent;
		map.put(id, e);
		return e;
	}

	@SuppressWarnings("unchecked")
	static <T> T copy(T data) {
		return (T) GSON.fromJson(GSON.toJson(data), data.getClass());
	}

	/** The stored entity with every non-null, non-empty field of change laid over it. */
	@SuppressWarnings("unchecked")
	static <T> void merge(Entity<T> e, T change) {
		JsonObject stored = GSON.toJsonTree(e.data).getAsJsonObject();
		for (Map.Entry<String, JsonElement> f : GSON.toJsonTree(change).getAsJsonObject().entrySet()) {
			if (!f.getValue().isJsonArray() || f.getValue().getAsJsonArray().size() > 0) {
				stored.add(f.getKey(), f.getValue());
			}
		}
		e.data = (T) GSON.fromJson(stored, e.data.getClass());
		e.changed = System.currentTimeMillis();
	}

	static boolean paused(Boolean pause) {
		return pause != null && pause;
	}

	static CampaignType out(Account a, Entity<CampaignType> e) {
		CampaignType c = copy(e.data);
		c.setStatus(paused(c.isPause()) ? 23 : 21);
		return c;
	}

	static AdgroupType outAdgroup(Account a, Entity<AdgroupType> e) {
		AdgroupType g = copy(e.data);
		g.setStatus(paused(a.campaigns.get(e.parent).data.isPause()) ? 33 : paused(g.isPause()) ? 32 : 31);
		return g;
	}

	static KeywordType outKeyword(Entity<KeywordType> e) {
		KeywordType k = copy(e.data);
		k.setStatus(paused(k.isPause()) ? 42 : 41);
		return k;
	}

	static CreativeType outCreative(Entity<CreativeType> e) {
		CreativeType c = copy(e.data);
		c.setStatus(paused(c.isPause()) ? 52 : 51);
		return c;
	}

	// ---- AccountService

	public GetAccountInfoResponse getAccountInfo(GetAccountInfoRequest request) {
		return one(new Op<Void, GetAccountInfoResponse>() {
			public GetAccountInfoResponse apply(Account a, Void in) {
				GetAccountInfoResponse r = new GetAccountInfoResponse();
				r.setAccountInfoType(copy(a.info));
				return r;
			}
		});
	}

	public void updateAccountInfo(final UpdateAccountInfoRequest request) {
		one(new Op<Void, Void>() {
			public Void apply(Account a, Void in) {
				need(request.getAccountInfoType(), "accountInfoType");
				Double budget = request.getAccountInfoType().getBudget();
				notNegative(budget, "budget");
				if (budget != null) {
					a.info.setBudget(budget);
				}
				return null;
			}
		});
	}

	static boolean since(Entity<?> e, long t) {
		return e.changed >= t;
	}

	static boolean itemsSince(Account a, long t, Long campaignId, Long adgroupId) {
		List<Entity<?>> items = new ArrayList<Entity<?>>(a.keywords.values());
		items.addAll(a.creatives.values());
		for (Entity<?> i : items) {
			if (since(i, t) && (adgroupId == null || i.parent == adgroupId)
					&& (campaignId == null || a.campaignOf(i) == campaignId)) {
				return true;
			}
		}
		return false;
	}

	static long start(Date startTime) {
		need(startTime, "startTime");
		return startTime.getTime();
	}

	static List<ChangedCampaignIdType> campaigns(Account a, long t, Boolean own, Boolean below,
			Boolean items) {
		boolean none = own == null && below == null && items == null;
		List<ChangedCampaignIdType> list = new ArrayList<ChangedCampaignIdType>();
		for (Map.Entry<Long, Entity<CampaignType>> c : a.campaigns.entrySet()) {
			boolean hit = (none || paused(own)) && since(c.getValue(), t);
			for (Entity<AdgroupType> g : a.adgroups.values()) {
				hit |= paused(below) && g.parent == c.getKey() && since(g, t);
			}
			hit |= paused(items) && itemsSince(a, t, c.getKey(), null);
			if (hit) {
				ChangedCampaignIdType x = new ChangedCampaignIdType();
				x.setCampaignId(c.getKey());
				x.setOperator(c.getValue().added >= t ? 0 : 1);
				list.add(x);
			}
		}
		return list;
	}

	static List<ChangedAdgroupIdType> adgroups(Account a, long t, Boolean own, Boolean items,
			List<Long> campaignIds) {
		boolean none = own == null && items == null;
		List<ChangedAdgroupIdType> list = new ArrayList<ChangedAdgroupIdType>();
		for (Map.Entry<Long, Entity<AdgroupType>> g : a.adgroups.entrySet()) {
			Entity<AdgroupType> e = g.getValue();
			if (!campaignIds.isEmpty() && !campaignIds.contains(e.parent)) {
				continue;
			}
			if (((none || paused(own)) && since(e, t)) || (paused(items) && itemsSince(a, t, null, g.getKey()))) {
				ChangedAdgroupIdType x = new ChangedAdgroupIdType();
				x.setCampaignId(e.parent);
				x.setAdgroupId(g.getKey());
				x.setOperator(e.added >= t ? 0 : 1);
				list.add(x);
			}
		}
		return list;
	}

	static <T> List<ChangedItemType> items(Account a, Map<Long, Entity<T>> map, long t, List<Long> ids,
			Integer type) {
		List<ChangedItemType> list = new ArrayList<ChangedItemType>();
		for (Map.Entry<Long, Entity<T>> i : map.entrySet()) {
			Entity<T> e = i.getValue();
			long campaignId = a.campaignOf(e);
			boolean inIds = ids.isEmpty() || ids.contains(type != null && type == 1 ? campaignId : e.parent);
			if (inIds && since(e, t)) {
				ChangedItemType x = new ChangedItemType();
				x.setCampaignId(campaignId);
				x.setAdgroupId(e.parent);
				x.setId(i.getKey());
				x.setOperator(e.added >= t ? 0 : 1);
				list.add(x);
			}
		}
		return list;
	}

	public GetChangedIdResponse getChangedId(final GetChangedIdRequest request) {
		return one(new Op<Void, GetChangedIdResponse>() {
			public GetChangedIdResponse apply(Account a, Void in) {
				long t = start(request.getStartTime());
				List<Long> all = Collections.<Long> emptyList();
				GetChangedIdResponse r = new GetChangedIdResponse();
				r.getChangedCampaignIds().addAll(campaigns(a, t, true, false, false));
				r.getChangedAdgroupIds().addAll(adgroups(a, t, true, false, all));
				r.getChangedKeywordIds().addAll(items(a, a.keywords, t, all, null));
				r.getChangedCreativeIds().addAll(items(a, a.creatives, t, all, null));
				r.setEndTime(new Date());
				return r;
			}
		});
	}

	public GetChangedCampaignIdResponse getChangedCampaignId(final GetChangedCampaignIdRequest request) {
		return one(new Op<Void, GetChangedCampaignIdResponse>() {
			public GetChangedCampaignIdResponse apply(Account a, Void in) {
				GetChangedCampaignIdResponse r = new GetChangedCampaignIdResponse();
				r.getChangedCampaignIds().addAll(campaigns(a, start(request.getStartTime()),
						request.isCampaignLevel(), request.isAdgroupLevel(), request.isItemLevel()));
				r.setEndTime(new Date());
				return r;
			}
		});
	}

	public GetChangedAdgroupIdResponse getChangedAdgroupId(final GetChangedAdgroupIdRequest request) {
		return one(new Op<Void, GetChangedAdgroupIdResponse>() {
			public GetChangedAdgroupIdResponse apply(Account a, Void in) {
				GetChangedAdgroupIdResponse r = new GetChangedAdgroupIdResponse();
				r.getChangedAdgroupIds().addAll(adgroups(a, start(request.getStartTime()),
						request.isAdgroupLevel(), request.isItemLevel(), request.getCampaignIds()));
				r.setEndTime(new Date());
				return r;
			}
		});
	}

	public GetChangedItemIdResponse getChangedItemId(final GetChangedItemIdRequest request) {
		return one(new Op<Void, GetChangedItemIdResponse>() {
			public GetChangedItemIdResponse apply(Account a, Void in) {
				long t = start(request.getStartTime());
				GetChangedItemIdResponse r = new GetChangedItemIdResponse();
				r.getChangedKeywordIds().addAll(items(a, a.keywords, t, request.getIds(), request.getType()));
				r.getChangedCreativeIds().addAll(items(a, a.creatives, t, request.getIds(), request.getType()));
				r.setEndTime(new Date());
				return r;
			}
		});
	}

	// ---- CampaignService

	public AddCampaignResponse addCampaign(AddCampaignRequest request) {
		AddCampaignResponse r = new AddCampaignResponse();
		r.getCampaignTypes().addAll(batch(request.getCampaignTypes(), new Op<CampaignType, CampaignType>() {
			public CampaignType apply(Account a, CampaignType c) {
				need(c.getCampaignName(), "campaignName");
				unique(a.campaigns, null, 0, c.getCampaignName(), "campaignName");
				notNegative(c.getBudget(), "budget");
				CampaignType s = copy(c);
				s.setCampaignId(IDS.incrementAndGet());
				s.setPause(paused(c.isPause()));
				return out(a, store(a.campaigns, s.getCampaignId(), s, 0));
			}
		}));
		return r;
	}

	public GetAllCampaignResponse getAllCampaign(GetAllCampaignRequest request) {
		return one(new Op<Void, GetAllCampaignResponse>() {
			public GetAllCampaignResponse apply(Account a, Void in) {
				GetAllCampaignResponse r = new GetAllCampaignResponse();
				for (Entity<CampaignType> e : a.campaigns.values()) {
					r.getCampaignTypes().add(out(a, e));
				}
				return r;
			}
		});
	}

	public GetCampaignByCampaignIdResponse getCampaignByCampaignId(GetCampaignByCampaignIdRequest request) {
		GetCampaignByCampaignIdResponse r = new GetCampaignByCampaignIdResponse();
		r.getCampaignTypes().addAll(batch(request.getCampaignIds(), new Op<Long, CampaignType>() {
			public CampaignType apply(Account a, Long id) {
				return out(a, find(a.campaigns, id, 902, "推广计划"));
			}
		}));
		return r;
	}

	public UpdateCampaignResponse updateCampaign(UpdateCampaignRequest request) {
		UpdateCampaignResponse r = new UpdateCampaignResponse();
		r.getCampaignTypes().addAll(batch(request.getCampaignTypes(), new Op<CampaignType, CampaignType>() {
			public CampaignType apply(Account a, CampaignType c) {
				Entity<CampaignType> e = find(a.campaigns, c.getCampaignId(), 902, "推广计划");
				unique(a.campaigns, e, 0, c.getCampaignName(), "campaignName");
				notNegative(c.getBudget(), "budget");
				merge(e, c);
				return out(a, e);
			}
		}));
		return r;
	}

	// ---- AdgroupService

	public AddAdgroupResponse addAdgroup(AddAdgroupRequest request) {
		AddAdgroupResponse r = new AddAdgroupResponse();
		r.getAdgroupTypes().addAll(batch(request.getAdgroupTypes(), new Op<AdgroupType, AdgroupType>() {
			public AdgroupType apply(Account a, AdgroupType g) {
				find(a.campaigns, g.getCampaignId(), 902, "推广计划");
				need(g.getAdgroupName(), "adgroupName");
				need(g.getMaxPrice(), "maxPrice");
				notNegative(g.getMaxPrice(), "maxPrice");
				unique(a.adgroups, null, g.getCampaignId(), g.getAdgroupName(), "adgroupName");
				AdgroupType s = copy(g);
				s.setAdgroupId(IDS.incrementAndGet());
				s.setPause(paused(g.isPause()));
				return outAdgroup(a, store(a.adgroups, s.getAdgroupId(), s, g.getCampaignId()));
			}
		}));
		return r;
	}

	public GetAdgroupByCampaignIdResponse getAdgroupByCampaignId(GetAdgroupByCampaignIdRequest request) {
		GetAdgroupByCampaignIdResponse r = new GetAdgroupByCampaignIdResponse();
		r.getCampaignAdgroups().addAll(batch(request.getCampaignIds(), new Op<Long, CampaignAdgroup>() {
			public CampaignAdgroup apply(Account a, Long id) {
				find(a.campaigns, id, 902, "推广计划");
				CampaignAdgroup c = new CampaignAdgroup();
				c.setCampaignId(id);
				for (Entity<AdgroupType> e : a.adgroups.values()) {
					if (e.parent == id) {
						c.getAdgroupTypes().add(outAdgroup(a, e));
					}
				}
				return c;
			}
		}));
		return r;
	}

	public GetAdgroupByAdgroupIdResponse getAdgroupByAdgroupId(GetAdgroupByAdgroupIdRequest request) {
		GetAdgroupByAdgroupIdResponse r = new GetAdgroupByAdgroupIdResponse();
		r.getAdgroupTypes().addAll(batch(request.getAdgroupIds(), new Op<Long, AdgroupType>() {
			public AdgroupType apply(Account a, Long id) {
				return outAdgroup(a, find(a.adgroups, id, 903, "推广单元"));
			}
		}));
		return r;
	}

	public UpdateAdgroupResponse updateAdgroup(UpdateAdgroupRequest request) {
		UpdateAdgroupResponse r = new UpdateAdgroupResponse();
		r.getAdgroupTypes().addAll(batch(request.getAdgroupTypes(), new Op<AdgroupType, AdgroupType>() {
			public AdgroupType apply(Account a, AdgroupType g) {
				Entity<AdgroupType> e = find(a.adgroups, g.getAdgroupId(), 903, "推广单元");
				unique(a.adgroups, e, e.parent, g.getAdgroupName(), "adgroupName");
				notNegative(g.getMaxPrice(), "maxPrice");
				g.setCampaignId(null);
				merge(e, g);
				return outAdgroup(a, e);
			}
		}));
		return r;
	}

	// ---- KeywordService

	public AddKeywordResponse addKeyword(AddKeywordRequest request) {
		AddKeywordResponse r = new AddKeywordResponse();
		r.getKeywordTypes().addAll(batch(request.getKeywordTypes(), new Op<KeywordType, KeywordType>() {
			public KeywordType apply(Account a, KeywordType k) {
				find(a.adgroups, k.getAdgroupId(), 903, "推广单元");
				need(k.getKeyword(), "keyword");
				notNegative(k.getPrice(), "price");
				unique(a.keywords, null, k.getAdgroupId(), k.getKeyword(), "keyword");
				KeywordType s = copy(k);
				s.setKeywordId(IDS.incrementAndGet());
				s.setPause(paused(k.isPause()));
				if (s.getMatchType() == null) {
					s.setMatchType(3);
				}
				return outKeyword(store(a.keywords, s.getKeywordId(), s, k.getAdgroupId()));
			}
		}));
		return r;
	}

	public GetKeywordByKeywordIdResponse getKeywordByKeywordId(GetKeywordByKeywordIdRequest request) {
		GetKeywordByKeywordIdResponse r = new GetKeywordByKeywordIdResponse();
		r.getKeywordTypes().addAll(batch(request.getKeywordIds(), new Op<Long, KeywordType>() {
			public KeywordType apply(Account a, Long id) {
				return outKeyword(find(a.keywords, id, 904, "关键词"));
			}
		}));
		return r;
	}

	public GetKeywordByAdgroupIdResponse getKeywordByAdgroupId(GetKeywordByAdgroupIdRequest request) {
		GetKeywordByAdgroupIdResponse r = new GetKeywordByAdgroupIdResponse();
		r.getGroupKeywords().addAll(batch(request.getAdgroupIds(), new Op<Long, GroupKeyword>() {
			public GroupKeyword apply(Account a, Long id) {
				find(a.adgroups, id, 903, "推广单元");
				GroupKeyword g = new GroupKeyword();
				g.setAdgroupId(id);
				for (Entity<KeywordType> e : a.keywords.values()) {
					if (e.parent == id) {
						g.getKeywordTypes().add(outKeyword(e));
					}
				}
				return g;
			}
		}));
		return r;
	}

	public UpdateKeywordResponse updateKeyword(UpdateKeywordRequest request) {
		UpdateKeywordResponse r = new UpdateKeywordResponse();
		r.getKeywordTypes().addAll(batch(request.getKeywordTypes(), new Op<KeywordType, KeywordType>() {
			public KeywordType apply(Account a, KeywordType k) {
				Entity<KeywordType> e = find(a.keywords, k.getKeywordId(), 904, "关键词");
				unique(a.keywords, e, e.parent, k.getKeyword(), "keyword");
				notNegative(k.getPrice(), "price");
				k.setAdgroupId(null);
				merge(e, k);
				return outKeyword(e);
			}
		}));
		return r;
	}

	// ---- CreativeService

	public AddCreativeResponse addCreative(AddCreativeRequest request) {
		AddCreativeResponse r = new AddCreativeResponse();
		r.getCreativeTypes().addAll(batch(request.getCreativeTypes(), new Op<CreativeType, CreativeType>() {
			public CreativeType apply(Account a, CreativeType c) {
				find(a.adgroups, c.getAdgroupId(), 903, "推广单元");
				need(c.getTitle(), "title");
				CreativeType s = copy(c);
				s.setCreativeId(IDS.incrementAndGet());
				s.setPause(paused(c.isPause()));
				return outCreative(store(a.creatives, s.getCreativeId(), s, c.getAdgroupId()));
			}
		}));
		return r;
	}

	public GetCreativeByCreativeIdResponse getCreativeByCreativeId(GetCreativeByCreativeIdRequest request) {
		GetCreativeByCreativeIdResponse r = new GetCreativeByCreativeIdResponse();
		r.getCreativeTypes().addAll(batch(request.getCreativeIds(), new Op<Long, CreativeType>() {
			public CreativeType apply(Account a, Long id) {
				return outCreative(find(a.creatives, id, 905, "创意"));
			}
		}));
		return r;
	}

	/** getTemp 0: all creatives of the adgroup (the stand-in keeps no temporary copies). */
	public GetCreativeByAdgroupIdResponse getCreativeByAdgroupId(GetCreativeByAdgroupIdRequest request) {
		GetCreativeByAdgroupIdResponse r = new GetCreativeByAdgroupIdResponse();
		r.getGroupCreatives().addAll(batch(request.getAdgroupIds(), new Op<Long, GroupCreative>() {
			public GroupCreative apply(Account a, Long id) {
				find(a.adgroups, id, 903, "推广单元");
				GroupCreative g = new GroupCreative();
				g.setAdgroupId(id);
				for (Entity<CreativeType> e : a.creatives.values()) {
					if (e.parent == id) {
						g.getCreativeTypes().add(outCreative(e));
					}
				}
				return g;
			}
		}));
		return r;
	}

	public UpdateCreativeResponse updateCreative(UpdateCreativeRequest request) {
		UpdateCreativeResponse r = new UpdateCreativeResponse();
		r.getCreativeTypes().addAll(batch(request.getCreativeTypes(), new Op<CreativeType, CreativeType>() {
			public CreativeType apply(Account a, CreativeType c) {
				Entity<CreativeType> e = find(a.creatives, c.getCreativeId(), 905, "创意");
				c.setAdgroupId(null);
				merge(e, c);
				return outCreative(e);
			}
		}));
		return r;
	}
}
