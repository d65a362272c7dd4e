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
 *
 * Files (account download, KR, reports) are written at once (state 3) from the account's data into
 * a temporary folder served over HTTP from 127.0.0.1 on a free port; a file id names them.
 * Account files: one CSV per level (GBK, a header row); format 0 (csv) only; includeTemp false
 * leaves out paused campaigns and adgroups with what is under them; the stand-in keeps no quality
 * scores. KR file (GBK): a header line, then `seed<TAB>word<TAB>shared characters` for each of
 * the account's keywords sharing a character with the seed, most shared first. Reports (GBK,
 * tab-separated): a header row, then a row per entity and day from startDate to endDate; report
 * types: 2 account, 10 campaign, 11 adgroup, 14 keyword (keyword id), 9 keyword (word),
 * 12 creative, 15 keyword-creative pair, 3 region of each campaign, 6 search word (the keyword
 * text); the performanceData columns asked (cost, cpc, click, impression, ctr, cpm, position,
 * conversion) are all 0: the stand-in serves no ads.
 */
package com.baidu.api.sem.sms.v2;

import com.baidu.api.sem.common.v2.AuthHeader;
import com.baidu.api.sem.common.v2.Failure;
import com.baidu.api.sem.common.v2.ResHeader;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Serves the SDK's service interfaces from memory instead of calling Baidu's web service. Each
 * service method gets the caller's account through account() and runs its work under that
 * account's lock via batch or one. It then leaves a ResHeader that getResHeader returns until the
 * next call on the same instance.
 */
public class SmsStandIn implements AccountService, CampaignService, AdgroupService, KeywordService,
		CreativeService, KRService {

	static final Map<String, Account> ACCOUNTS = new HashMap<String, Account>();
	/**
	 * One counter hands out the ids of every account's campaigns, adgroups, keywords, creatives
	 * and file sets, so the first id given is 1001 and ids never repeat across kinds; they are
	 * local numbers, not ids Baidu's service would assign.
	 */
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
		final Map<String, List<String>> files = new HashMap<String, List<String>>();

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
			// Unlike the Baidu service, which rejects a username it does not know, an unknown
			// username here makes a new empty account whose budget, balance, cost and payment all
			// start at 0.0.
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
				// Only the adgroup and a non-empty title are checked here; text lengths, URLs and
				// the other creative fields are stored as given, while the Baidu service validates
				// them.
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
	// ---- files

	static final Charset GBK = Charset.forName("GBK");
	private static File folder;
	private static String base;

	/** Writes a file into the served folder; gives its URL. */
	static synchronized String publish(String name, String text) {
		try {
			if (base == null) {
				folder = Files.createTempDirectory("baidu-files").toFile();
				HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
				server.createContext("/", ex -> {
					String file = ex.getRequestURI().getPath().substring(1);
					File f = new File(folder, file);
					boolean ok = !file.contains("/") && !file.contains("..") && f.isFile();
					byte[] body = ok ? Files.readAllBytes(f.toPath()) : new byte[0];
					ex.sendResponseHeaders(ok ? 200 : 404, ok ? body.length : -1);
					try (OutputStream out = ex.getResponseBody()) {
						out.write(body);
					}
				});
				server.start();
				base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
			}
			Files.write(new File(folder, name).toPath(), text.getBytes(GBK));
			return base + name;
		} catch (java.io.IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Gives the id of a new file set of the account made of (name, text) pairs. */
	static String files(Account a, String kind, String... nameText) {
		String id = kind + "-" + IDS.incrementAndGet();
		List<String> urls = new ArrayList<String>();
		for (int i = 0; i < nameText.length; i += 2) {
			urls.add(publish(id + "-" + nameText[i], nameText[i + 1]));
		}
		a.files.put(id, urls);
		return id;
	}

	static List<String> file(Account a, String id) {
		List<String> urls = id == null ? null : a.files.get(id);
		if (urls == null) {
			throw new Fail(909, "文件不存在: " + id);
		}
		return urls;
	}

	/** Rows of cells as CSV; lists are joined by ';'. */
	static String csv(List<Object[]> rows) {
		StringBuilder sb = new StringBuilder();
		for (Object[] row : rows) {
			for (int i = 0; i < row.length; i++) {
				Object v = row[i];
				String cell = v == null ? "" : v instanceof List ? join((List<?>) v, ";") : v.toString();
				if (cell.matches("(?s).*[,\"\n].*")) {
					cell = "\"" + cell.replace("\"", "\"\"") + "\"";
				}
				sb.append(i > 0 ? "," : "").append(cell);
			}
			sb.append("\n");
		}
		return sb.toString();
	}

	static String join(List<?> list, String sep) {
		StringBuilder sb = new StringBuilder();
		for (Object o : list) {
			sb.append(sb.length() > 0 ? sep : "").append(o);
		}
		return sb.toString();
	}

	static List<Object[]> rows(Object... header) {
		List<Object[]> rows = new ArrayList<Object[]>();
		rows.add(header);
		return rows;
	}

	public GetAllObjectsResponse getAllObjects(final GetAllObjectsRequest request) {
		return one((Account a, Void in) -> {
			if (request.getFormat() != null && request.getFormat() != 0) {
				throw new Fail(906, "format只支持0(csv)");
			}
			boolean temp = paused(request.isIncludeTemp());
			AccountInfoType i = a.info;
			List<Object[]> account = rows("username", "budget", "balance", "cost", "payment");
			account.add(new Object[] { auth.getUsername(), i.getBudget(), i.getBalance(), i.getCost(), i.getPayment() });
			List<Object[]> campaigns = rows("campaignId", "campaignName", "budget", "regionTarget", "negativeWords",
					"exactNegativeWords", "pause", "status");
			List<Object[]> adgroups = rows("campaignId", "adgroupId", "adgroupName", "maxPrice", "negativeWords",
					"exactNegativeWords", "pause", "status");
			List<Object[]> keywords = rows("campaignId", "adgroupId", "keywordId", "keyword", "matchType", "price",
					"destinationUrl", "pause", "status");
			List<Object[]> creatives = rows("campaignId", "adgroupId", "creativeId", "title", "description1",
					"description2", "destinationUrl", "displayUrl", "pause", "status");
			for (Entity<CampaignType> e : a.campaigns.values()) {
				CampaignType c = out(a, e);
				if (temp || !c.isPause()) {
					campaigns.add(new Object[] { c.getCampaignId(), c.getCampaignName(), c.getBudget(), c.getRegionTarget(),
							c.getNegativeWords(), c.getExactNegativeWords(), c.isPause(), c.getStatus() });
				}
			}
			for (Entity<AdgroupType> e : a.adgroups.values()) {
				AdgroupType g = outAdgroup(a, e);
				if (temp || g.getStatus() == 31) {
					adgroups.add(new Object[] { e.parent, g.getAdgroupId(), g.getAdgroupName(), g.getMaxPrice(),
							g.getNegativeWords(), g.getExactNegativeWords(), g.isPause(), g.getStatus() });
				}
			}
			for (Entity<KeywordType> e : a.keywords.values()) {
				KeywordType k = outKeyword(e);
				if (temp || outAdgroup(a, a.adgroups.get(e.parent)).getStatus() == 31) {
					keywords.add(new Object[] { a.campaignOf(e), e.parent, k.getKeywordId(), k.getKeyword(),
							k.getMatchType(), k.getPrice(), k.getDestinationUrl(), k.isPause(), k.getStatus() });
				}
			}
			for (Entity<CreativeType> e : a.creatives.values()) {
				CreativeType c = outCreative(e);
				if (temp || outAdgroup(a, a.adgroups.get(e.parent)).getStatus() == 31) {
					creatives.add(new Object[] { a.campaignOf(e), e.parent, c.getCreativeId(), c.getTitle(),
							c.getDescription1(), c.getDescription2(), c.getDestinationUrl(), c.getDisplayUrl(),
							c.isPause(), c.getStatus() });
				}
			}
			GetAllObjectsResponse r = new GetAllObjectsResponse();
			r.setFileId(files(a, "account", "account.csv", csv(account), "campaign.csv", csv(campaigns),
					"adgroup.csv", csv(adgroups), "keyword.csv", csv(keywords), "creative.csv", csv(creatives)));
			return r;
		});
	}

	public GetFileStateResponse getFileState(final GetFileStateRequest request) {
		return one((Account a, Void in) -> {
			file(a, request.getFileId());
			GetFileStateResponse r = new GetFileStateResponse();
			r.setIsGenerated(3);
			return r;
		});
	}

	public GetAllObjectsPathResponse getAllObjectsPath(final GetAllObjectsPathRequest request) {
		return one((Account a, Void in) -> {
			List<String> urls = file(a, request.getFileId());
			GetAllObjectsPathResponse r = new GetAllObjectsPathResponse();
			r.setAccountFilePath(urls.get(0));
			r.setCampaignFilePath(urls.get(1));
			r.setAdgroupFilePath(urls.get(2));
			r.setKeywordFilePath(urls.get(3));
			r.setCreativeFilePath(urls.get(4));
			return r;
		});
	}

	// ---- KRService

	static int shared(String seed, String word) {
		int n = 0;
		for (int i = 0; i < seed.length(); i++) {
			n += !Character.isWhitespace(seed.charAt(i)) && word.indexOf(seed.charAt(i)) >= 0 ? 1 : 0;
		}
		return n;
	}

	public GetKRFileIdbySeedWordResponse getKRFileIdbySeedWord(final GetKRFileIdbySeedWordRequest request) {
		return one((Account a, Void in) -> {
			if (request.getSeedWords().isEmpty()) {
				throw new Fail(906, "seedWords不能为空");
			}
			StringBuilder sb = new StringBuilder("种子词\t推荐词\t共同字数\n");
			for (final String seed : request.getSeedWords()) {
				List<String> words = new ArrayList<String>();
				// Candidates come only from this account's own keywords, whereas Baidu's keyword
				// recommendation draws on its own data; an account with no keywords yields a file
				// with just the header line.
				for (Entity<KeywordType> e : a.keywords.values()) {
					String w = e.data.getKeyword();
					if (!w.equals(seed) && !words.contains(w) && shared(seed, w) > 0) {
						words.add(w);
					}
				}
				Collections.sort(words, (x, y) -> shared(seed, y) - shared(seed, x));
				for (String w : words) {
					sb.append(seed).append('\t').append(w).append('\t').append(shared(seed, w)).append('\n');
				}
			}
			GetKRFileIdbySeedWordResponse r = new GetKRFileIdbySeedWordResponse();
			r.setKrFileId(files(a, "kr", "kr.txt", sb.toString()));
			return r;
		});
	}

	public GetKRFileStateResponse getKRFileState(final GetKRFileStateRequest request) {
		return one((Account a, Void in) -> {
			file(a, request.getKrFileId());
			GetKRFileStateResponse r = new GetKRFileStateResponse();
			r.setIsGenerated(3);
			return r;
		});
	}

	public GetKRFilePathResponse getKRFilePath(final GetKRFilePathRequest request) {
		return one((Account a, Void in) -> {
			GetKRFilePathResponse r = new GetKRFilePathResponse();
			r.setFilePath(file(a, request.getKrFileId()).get(0));
			return r;
		});
	}

	// ---- reports (for the Axis report service stand-in)

	static final List<String> PERFORMANCE = Arrays.asList("cost", "cpc", "click", "impression", "ctr", "cpm",
			"position", "conversion");

	/** The entity columns and rows of a report type. */
	List<Object[]> entities(Account a, int type) {
		List<Object[]> rows = new ArrayList<Object[]>();
		switch (type) {
		case 2:
			rows.add(new Object[] { "账户" });
			rows.add(new Object[] { auth.getUsername() });
			break;
		case 10:
		case 3:
			rows.add(type == 10 ? new Object[] { "推广计划ID", "推广计划" } : new Object[] { "推广计划ID", "地域" });
			for (Entity<CampaignType> e : a.campaigns.values()) {
				CampaignType c = e.data;
				if (type == 10) {
					rows.add(new Object[] { c.getCampaignId(), c.getCampaignName() });
				}
				for (Integer region : type == 3 ? c.getRegionTarget() : Collections.<Integer> emptyList()) {
					rows.add(new Object[] { c.getCampaignId(), region });
				}
			}
			break;
		case 11:
			rows.add(new Object[] { "推广计划ID", "推广单元ID", "推广单元" });
			for (Entity<AdgroupType> e : a.adgroups.values()) {
				rows.add(new Object[] { e.parent, e.data.getAdgroupId(), e.data.getAdgroupName() });
			}
			break;
		case 14:
		case 6:
			rows.add(type == 14 ? new Object[] { "推广单元ID", "关键词ID", "关键词" } : new Object[] { "推广单元ID", "关键词ID", "搜索词" });
			for (Entity<KeywordType> e : a.keywords.values()) {
				rows.add(new Object[] { e.parent, e.data.getKeywordId(), e.data.getKeyword() });
			}
			break;
		case 9:
			rows.add(new Object[] { "关键词" });
			for (Entity<KeywordType> e : a.keywords.values()) {
				boolean seen = false;
				for (Object[] row : rows) {
					seen |= row[0].equals(e.data.getKeyword());
				}
				if (!seen) {
					rows.add(new Object[] { e.data.getKeyword() });
				}
			}
			break;
		case 12:
		case 15:
			rows.add(type == 12 ? new Object[] { "推广单元ID", "创意ID", "创意标题" } : new Object[] { "推广单元ID", "关键词ID", "创意ID" });
			for (Entity<CreativeType> e : a.creatives.values()) {
				if (type == 12) {
					rows.add(new Object[] { e.parent, e.data.getCreativeId(), e.data.getTitle() });
				}
				for (Entity<KeywordType> k : type == 15 ? a.keywords.values() : Collections.<Entity<KeywordType>> emptyList()) {
					if (k.parent == e.parent) {
						rows.add(new Object[] { e.parent, k.data.getKeywordId(), e.data.getCreativeId() });
					}
				}
			}
			break;
		default:
			throw new Fail(906, "reportType无效: " + type);
		}
		return rows;
	}

	/**
	 * Writes a report (a row per entity and day) and gives its id; leaves the header like any call.
	 * levelOfDetails is kept to the type's own level.
	 */
	public String report(final int type, final Calendar start, final Calendar end, final String[] performanceData) {
		return one((Account a, Void in) -> {
			List<Object[]> rows = entities(a, type);
			need(start, "startDate");
			need(end, "endDate");
			if (performanceData == null || performanceData.length == 0) {
				throw new Fail(906, "performanceData不能为空");
			}
			for (String p : performanceData) {
				if (!PERFORMANCE.contains(p)) {
					throw new Fail(906, "performanceData无效: " + p);
				}
			}
			SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
			String last = day.format(end.getTime());
			if (day.format(start.getTime()).compareTo(last) > 0) {
				throw new Fail(906, "endDate早于startDate");
			}
			StringBuilder sb = new StringBuilder("日期");
			for (Object h : rows.get(0)) {
				sb.append('\t').append(h);
			}
			for (String p : performanceData) {
				sb.append('\t').append(p);
			}
			sb.append('\n');
			Calendar d = (Calendar) start.clone();
			for (String date = day.format(d.getTime()); date.compareTo(last) <= 0; date = day.format(d.getTime())) {
				for (Object[] row : rows.subList(1, rows.size())) {
					sb.append(date);
					for (Object cell : row) {
						sb.append('\t').append(cell);
					}
					for (int i = 0; i < performanceData.length; i++) {
						sb.append("\t0");
					}
					sb.append('\n');
				}
				d.add(Calendar.DAY_OF_MONTH, 1);
			}
			return files(a, "report", "report-" + type + ".txt", sb.toString());
		});
	}

	/** The URLs of a file set of the account (null, with a failure in the header, when unknown). */
	public List<String> fileUrls(final String fileId) {
		return one((Account a, Void in) -> file(a, fileId));
	}
}
