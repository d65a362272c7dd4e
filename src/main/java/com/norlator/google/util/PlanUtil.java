/*
 * Converts between AdWords v201008 Campaign fields and the application's Plan. The getters read a
 * Campaign's budget, status, serving status and bidding strategy into plain values and labels. The
 * setters build, from a Plan, the CampaignStatus and the daily Budget to send.
 */
package com.norlator.google.util;

import com.google.api.adwords.v201008.cm.Budget;
import com.google.api.adwords.v201008.cm.BudgetBudgetDeliveryMethod;
import com.google.api.adwords.v201008.cm.BudgetBudgetPeriod;
import com.google.api.adwords.v201008.cm.Campaign;
import com.google.api.adwords.v201008.cm.CampaignStatus;
import com.google.api.adwords.v201008.cm.Money;
import com.norlator.data.Plan;

import java.text.DecimalFormat;

public class PlanUtil {
	public static Float getBudget(Campaign campaign) {
		// Converts the budget from micro units, so 50000000 becomes 50.0.
		return new Float(campaign.getBudget().getAmount().getMicroAmount()/1e6);
	}
	
	public static Boolean getPause(Campaign campaign) {
		String status = campaign.getStatus().getValue();
		if (status.equals("ACTIVE"))
			return false;
		if (status.equals("DELETED"))
			return true;
		if (status.equals("PAUSED"))
			return true;
		// Unrecognised status values count as not paused here.
		return false;
	}
	
	public static String getStatus(Campaign campaign) {
		String status = campaign.getServingStatus().getValue();
		// Only SERVING is labelled valid, the four listed inactive states share the invalid label,
		// and any other value gives "".
		if (status.equals("SERVING"))
			return "有效";
		if (status.equals("NONE"))
			return "无效";
		if (status.equals("ENDED"))
			return "无效";
		if (status.equals("PENDING"))
			return "无效";
		if (status.equals("SUSPENDED"))
			return "无效";
		return "";
	}
	
	public static String getBidType(Campaign campaign) {
		String type = campaign.getBiddingStrategy().getBiddingStrategyType();
		if (type.equals("ManualCPC"))
			return "CPC";
		if (type.equals("ManualCPM"))
			return "CPM";
		if (type.equals("PercentCPA"))
			return "CPA";
		// Optimizer strategies have no label and return "", the same as unknown types.
		if (type.equals("ConversionOptimizer"))
			return "";
		if (type.equals("BudgetOptimizer"))
			return "";
		return "";
	}
	
	public static CampaignStatus setPause(Plan data) {
		// A null pause flag yields ACTIVE.
		if (data.getPause() != null && data.getPause())
			return CampaignStatus.PAUSED;
		return CampaignStatus.ACTIVE;
	}
	
	public static Budget setBudget(Plan data) {
		// A Plan without a budget yields null rather than a Budget.
		if (data.getBudget() == null)
			return null;
		//每日预算，金额换算为微元
		Budget budget = new Budget();
		budget.setPeriod(BudgetBudgetPeriod.DAILY);
		DecimalFormat df = new DecimalFormat("#");
		// Multiplies by one million as a float and formats with no fraction digits, so 12.5
		// becomes "12500000" and then 12500000 micros. DecimalFormat's default half-even rounding
		// drops any fractional micros.
		long amount = Long.parseLong(df.format(data.getBudget()*1e6f));
		budget.setAmount(new Money(null, amount));
		budget.setDeliveryMethod(BudgetBudgetDeliveryMethod.STANDARD);
		return budget;
	}
}
