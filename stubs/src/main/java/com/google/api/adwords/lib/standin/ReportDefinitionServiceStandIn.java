/*
 * Stand-in for the Google AdWords API v201008 client library (not on any registry):
 * ReportDefinitionService over an in-memory AccountStore, and the report download. getReportFields
 * lists the fields of a report type; ADD stores a definition with a new id; get lists the stored
 * ones. A download writes a CSV: the definition's fields as header, then a row per stored entity of
 * the report's level (keyword, ad, ad group or campaign) and day of the date range. The stand-in
 * serves no ads, so traffic figures are 0.
 */
package com.google.api.adwords.lib.standin;

import com.google.api.adwords.v201008.cm.Ad;
import com.google.api.adwords.v201008.cm.AdGroup;
import com.google.api.adwords.v201008.cm.AdGroupAd;
import com.google.api.adwords.v201008.cm.AdGroupCriterion;
import com.google.api.adwords.v201008.cm.ApiException;
import com.google.api.adwords.v201008.cm.BiddableAdGroupCriterion;
import com.google.api.adwords.v201008.cm.Campaign;
import com.google.api.adwords.v201008.cm.Keyword;
import com.google.api.adwords.v201008.cm.ManualCPCAdGroupBids;
import com.google.api.adwords.v201008.cm.ManualCPCAdGroupCriterionBids;
import com.google.api.adwords.v201008.cm.Money;
import com.google.api.adwords.v201008.cm.Operator;
import com.google.api.adwords.v201008.cm.ReportDefinition;
import com.google.api.adwords.v201008.cm.ReportDefinitionField;
import com.google.api.adwords.v201008.cm.ReportDefinitionOperation;
import com.google.api.adwords.v201008.cm.ReportDefinitionPage;
import com.google.api.adwords.v201008.cm.ReportDefinitionReportType;
import com.google.api.adwords.v201008.cm.ReportDefinitionSelector;
import com.google.api.adwords.v201008.cm.ReportDefinitionServiceInterface;
import com.google.api.adwords.v201008.cm.TextAd;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReportDefinitionServiceStandIn implements ReportDefinitionServiceInterface {
	private static final List<String> COMMON = Arrays.asList("Date", "AccountDescriptiveName", "Impressions", "Clicks", "Cost", "Ctr",
			"AveragePosition", "ClickType", "HourOfDay", "ConversionCategoryName", "ConversionTypeName");
	private static final List<String> METRICS = Arrays.asList("Impressions", "Clicks", "Cost", "Ctr", "AveragePosition");
	private static final Map<ReportDefinitionReportType, List<String>> FIELDS = new HashMap<ReportDefinitionReportType, List<String>>();
	static {
		FIELDS.put(ReportDefinitionReportType.KEYWORDS_PERFORMANCE_REPORT, Arrays.asList("CampaignId", "CampaignName", "AdGroupId",
				"AdGroupName", "Id", "KeywordText", "KeywordMatchType", "MaxCpc", "Status", "DestinationUrl"));
		FIELDS.put(ReportDefinitionReportType.AD_PERFORMANCE_REPORT, Arrays.asList("CampaignId", "CampaignName", "AdGroupId", "AdGroupName",
				"Id", "Headline", "Description1", "Description2", "DisplayUrl", "Url", "Status"));
		FIELDS.put(ReportDefinitionReportType.ADGROUP_PERFORMANCE_REPORT, Arrays.asList("CampaignId", "CampaignName", "Id", "AdGroupName",
				"KeywordMaxCpc", "Status"));
		FIELDS.put(ReportDefinitionReportType.CAMPAIGN_PERFORMANCE_REPORT, Arrays.asList("Id", "CampaignName", "Amount", "Status"));
	}

	private final AccountStore store;

	public ReportDefinitionServiceStandIn(AccountStore store) {
		this.store = store;
	}

	public ReportDefinitionField[] getReportFields(ReportDefinitionReportType reportType) throws ApiException {
		if (reportType == null) throw new ApiException("RequiredError.REQUIRED @ reportType");
		List<String> names = new ArrayList<String>(FIELDS.get(reportType));
		names.addAll(COMMON);
		ReportDefinitionField[] fields = new ReportDefinitionField[names.size()];
		for (int i = 0; i < fields.length; i++) fields[i] = new ReportDefinitionField(names.get(i));
		store.count("ReportDefinitionService", "getReportFields", null, 1);
		return fields;
	}

	public ReportDefinition[] mutate(ReportDefinitionOperation[] operations) throws ApiException {
		synchronized (store) {
			for (int i = 0; i < operations.length; i++) {
				ReportDefinition d = operations[i].getOperand();
				if (operations[i].getOperator() != Operator.ADD)
					throw AccountStore.error("OperatorError.OPERATOR_NOT_SUPPORTED", i, "operator", operations[i].getOperator());
				if (d.getReportType() == null || d.getSelector() == null || d.getSelector().getFields() == null)
					throw AccountStore.error("RequiredError.REQUIRED", i, "selector.fields", null);
				List<String> known = new ArrayList<String>(FIELDS.get(d.getReportType()));
				known.addAll(COMMON);
				for (String f : d.getSelector().getFields()) {
					if (!known.contains(f)) throw AccountStore.error("ReportDefinitionError.INVALID_FIELD_NAME_FOR_REPORT", i, "selector.fields", f);
				}
				if (d.getSelector().getDateRange() == null) throw AccountStore.error("RequiredError.REQUIRED", i, "selector.dateRange", null);
				days(d.getSelector().getDateRange().getMin(), d.getSelector().getDateRange().getMax());
			}
			ReportDefinition[] value = new ReportDefinition[operations.length];
			for (int i = 0; i < operations.length; i++) {
				value[i] = operations[i].getOperand();
				// The new id is written into the caller's own operand, which is stored and
				// returned as the same object. The real client only serializes the operand, so the
				// caller's copy stays without an id.
				value[i].setId(store.newId());
				store.reports.put(value[i].getId(), value[i]);
				store.count("ReportDefinitionService", "mutate", Operator.ADD, 1);
			}
			return value;
		}
	}

	public ReportDefinitionPage get(ReportDefinitionSelector selector) {
		synchronized (store) {
			ReportDefinitionPage page = new ReportDefinitionPage();
			page.setEntries(store.reports.values().toArray(new ReportDefinition[0]));
			store.count("ReportDefinitionService", "get", null, page.getEntries().length);
			return page;
		}
	}

	/** Writes the report of a stored definition as CSV (UTF-8) to out. */
	public static void download(AccountStore store, long id, OutputStream out) throws ApiException, IOException {
		List<String[]> rows = new ArrayList<String[]>();
		String[] fields;
		synchronized (store) {
			ReportDefinition d = store.reports.get(id);
			if (d == null) throw new ApiException("ReportDownloadError.INVALID_REPORT_DEFINITION_ID (" + id + ")");
			fields = d.getSelector().getFields();
			List<Map<String, Object>> entities = entities(store, d.getReportType());
			for (String day : days(d.getSelector().getDateRange().getMin(), d.getSelector().getDateRange().getMax())) {
				for (Map<String, Object> e : entities) {
					e.put("Date", day);
					String[] row = new String[fields.length];
					for (int i = 0; i < fields.length; i++) {
						Object v = e.get(fields[i]);
						row[i] = v != null ? v.toString() : METRICS.contains(fields[i]) ? "0" : "";
					}
					rows.add(row);
				}
			}
		}
		Writer w = new OutputStreamWriter(out, "UTF-8");
		w.write(line(fields));
		for (String[] row : rows) w.write(line(row));
		w.flush();
	}

	private static List<Map<String, Object>> entities(AccountStore store, ReportDefinitionReportType type) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		if (type == ReportDefinitionReportType.CAMPAIGN_PERFORMANCE_REPORT) {
			for (Campaign c : store.campaigns.values()) {
				Map<String, Object> e = entity(store, c, null);
				e.put("Id", c.getId());
				e.put("Amount", money(c.getBudget().getAmount()));
				e.put("Status", c.getStatus());
				list.add(e);
			}
		} else if (type == ReportDefinitionReportType.ADGROUP_PERFORMANCE_REPORT) {
			for (AdGroup g : store.adGroups.values()) {
				Map<String, Object> e = entity(store, store.campaigns.get(g.getCampaignId()), g);
				e.put("Id", g.getId());
				if (g.getBids() instanceof ManualCPCAdGroupBids && ((ManualCPCAdGroupBids) g.getBids()).getKeywordMaxCpc() != null)
					e.put("KeywordMaxCpc", money(((ManualCPCAdGroupBids) g.getBids()).getKeywordMaxCpc().getAmount()));
				e.put("Status", g.getStatus());
				list.add(e);
			}
		} else if (type == ReportDefinitionReportType.AD_PERFORMANCE_REPORT) {
			for (AdGroupAd a : store.ads.values()) {
				AdGroup g = store.adGroups.get(a.getAdGroupId());
				Map<String, Object> e = entity(store, store.campaigns.get(g.getCampaignId()), g);
				Ad ad = a.getAd();
				e.put("Id", ad.getId());
				if (ad instanceof TextAd) {
					e.put("Headline", ((TextAd) ad).getHeadline());
					e.put("Description1", ((TextAd) ad).getDescription1());
					e.put("Description2", ((TextAd) ad).getDescription2());
				}
				e.put("DisplayUrl", ad.getDisplayUrl());
				e.put("Url", ad.getUrl());
				e.put("Status", a.getStatus());
				list.add(e);
			}
		} else {
			for (AdGroupCriterion k : store.criteria.values()) {
				if (!(k instanceof BiddableAdGroupCriterion) || !(k.getCriterion() instanceof Keyword)) continue;
				BiddableAdGroupCriterion b = (BiddableAdGroupCriterion) k;
				AdGroup g = store.adGroups.get(k.getAdGroupId());
				Map<String, Object> e = entity(store, store.campaigns.get(g.getCampaignId()), g);
				e.put("Id", k.getCriterion().getId());
				e.put("KeywordText", ((Keyword) k.getCriterion()).getText());
				e.put("KeywordMatchType", ((Keyword) k.getCriterion()).getMatchType());
				if (b.getBids() instanceof ManualCPCAdGroupCriterionBids && ((ManualCPCAdGroupCriterionBids) b.getBids()).getMaxCpc() != null)
					e.put("MaxCpc", money(((ManualCPCAdGroupCriterionBids) b.getBids()).getMaxCpc().getAmount()));
				e.put("Status", b.getUserStatus());
				e.put("DestinationUrl", b.getDestinationUrl());
				list.add(e);
			}
		}
		return list;
	}

	private static Map<String, Object> entity(AccountStore store, Campaign c, AdGroup g) {
		Map<String, Object> e = new HashMap<String, Object>();
		e.put("AccountDescriptiveName", store.login);
		e.put("CampaignId", c.getId());
		e.put("CampaignName", c.getName());
		if (g != null) {
			e.put("AdGroupId", g.getId());
			e.put("AdGroupName", g.getName());
		}
		return e;
	}

	private static String money(Money m) {
		return m == null || m.getMicroAmount() == null ? "" : String.format("%.2f", m.getMicroAmount() / 1e6);
	}

	/** The days from min to max ("yyyyMMdd", both included) as "yyyy-MM-dd". */
	private static List<String> days(String min, String max) throws ApiException {
		SimpleDateFormat in = new SimpleDateFormat("yyyyMMdd"), out = new SimpleDateFormat("yyyy-MM-dd");
		in.setLenient(false);
		List<String> days = new ArrayList<String>();
		try {
			Calendar day = Calendar.getInstance();
			day.setTime(in.parse(min));
			long end = in.parse(max).getTime();
			for (; day.getTimeInMillis() <= end; day.add(Calendar.DATE, 1)) days.add(out.format(day.getTime()));
		} catch (ParseException e) {
			throw new ApiException("DateError.INVALID_FIELD_VALUES_IN_DATE @ selector.dateRange (" + min + "-" + max + ")");
		}
		return days;
	}

	private static String line(String[] values) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < values.length; i++) {
			String v = values[i];
			if (v.indexOf(',') >= 0 || v.indexOf('"') >= 0 || v.indexOf('\n') >= 0) v = '"' + v.replace("\"", "\"\"") + '"';
			sb.append(i > 0 ? "," : "").append(v);
		}
		return sb.append("\r\n").toString();
	}
}
