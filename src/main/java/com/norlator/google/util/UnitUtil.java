/*
 * Reads an AdWords v201008 AdGroup's bid settings and status into a price, a bid-type label and a
 * pause flag, matching bid types by their type-name string.
 */
package com.norlator.google.util;

import com.google.api.adwords.v201008.cm.AdGroup;
import com.google.api.adwords.v201008.cm.ManualCPCAdGroupBids;

public class UnitUtil {
	/**
	 * Returns the keyword max CPC in currency units for manual CPC bids, so 2000000 micros becomes
	 * 2.0; other bid types give 0.
	 */
	public static Float getMaxPrice(AdGroup adGroup) {
		Long priceLong = 0L;
		if (adGroup.getBids().getAdGroupBidsType().equals("ManualCPCAdGroupBids")) {
			ManualCPCAdGroupBids cpcBids = (ManualCPCAdGroupBids)adGroup.getBids();
			priceLong = cpcBids.getKeywordMaxCpc().getAmount().getMicroAmount();
		}
		return new Float(priceLong/1e6);
	}
	
	public static String getBidType(AdGroup adGroup) {
		String type = adGroup.getBids().getAdGroupBidsType();
		if (type.equals("ManualCPCAdGroupBids"))
        	return "CPC";
        if (type.equals("ManualCPMAdGroupBids"))
        	return "CPM";
        if (type.equals("PercentCPAAdGroupBids"))
        	return "CPA";
        // Optimizer bid types have no label and return "", the same as unknown types.
        if (type.equals("BudgetOptimizerAdGroupBids"))
        	return "";
        if (type.equals("ConversionOptimizerAdGroupBids"))
        	return "";
		return "";
		
	}
	
	public static Boolean getPause(AdGroup adGroup) {
		String value = adGroup.getStatus().getValue();
		if (value.equals("ENABLED"))
        	return false;
		else if (value.equals("PAUSED"))
        	return true;
		else if (value.equals("DELETED"))
        	return true;
		// Only ENABLED counts as not paused; PAUSED, DELETED and any other status all report
		// paused.
		return true;
	}
}
