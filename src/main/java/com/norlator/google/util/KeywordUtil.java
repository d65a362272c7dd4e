/*
 * Static helpers that read an AdWords v201008 AdGroupCriterion into the plain values and Chinese
 * labels the application uses. Each helper acts only when the criterion wraps a Keyword, and the
 * price, bid-type, pause, status and URL helpers also require a BiddableAdGroupCriterion. Other
 * inputs get a fallback of 0, "", true or null, depending on the method. Bid types are recognised
 * by comparing the bids object's type-name string rather than by instanceof.
 */
package com.norlator.google.util;

import com.google.api.adwords.v201008.cm.AdGroupCriterion;
import com.google.api.adwords.v201008.cm.AdGroupCriterionBids;
import com.google.api.adwords.v201008.cm.BiddableAdGroupCriterion;
import com.google.api.adwords.v201008.cm.Criterion;
import com.google.api.adwords.v201008.cm.Keyword;
import com.google.api.adwords.v201008.cm.ManualCPCAdGroupCriterionBids;

public class KeywordUtil {
	/**
	 * Returns the manual CPC max bid in currency units. It returns 0 when the criterion is not a
	 * biddable keyword, the bids are not manual CPC, or no max CPC is set.
	 */
	public static Float getPrice(AdGroupCriterion keyword) {
        //只处理可出价的关键词
        if (keyword.getCriterion() instanceof Keyword && keyword instanceof BiddableAdGroupCriterion) {
        	BiddableAdGroupCriterion biddableAdGroupCriterion = (BiddableAdGroupCriterion)keyword;
        	AdGroupCriterionBids adGroupCriterionBids = biddableAdGroupCriterion.getBids();
            //出价，单位为微元
            Long priceLong = 0L;
            if (adGroupCriterionBids.getAdGroupCriterionBidsType().equals("ManualCPCAdGroupCriterionBids")) {
            	ManualCPCAdGroupCriterionBids cpcAdGroupCriterionBids = (ManualCPCAdGroupCriterionBids)adGroupCriterionBids;
            	//未设置最高出价时返回0
            	if (cpcAdGroupCriterionBids == null || cpcAdGroupCriterionBids.getMaxCpc() == null)
            		return 0.0F;
            	priceLong = cpcAdGroupCriterionBids.getMaxCpc().getAmount().getMicroAmount();
            }
            // Converts micro units, so a micro amount of 1500000 becomes 1.5; for non-CPC bid
            // types priceLong stays 0 and the result is 0.
            return new Float(priceLong/1e6);
        }
        return 0.0F;
    }
	
	public static String getBidType(AdGroupCriterion keyword) {
        if (keyword.getCriterion() instanceof Keyword && keyword instanceof BiddableAdGroupCriterion) {
        	BiddableAdGroupCriterion biddableAdGroupCriterion = (BiddableAdGroupCriterion)keyword;
            AdGroupCriterionBids adGroupCriterionBids = biddableAdGroupCriterion.getBids();
            String type = adGroupCriterionBids.getAdGroupCriterionBidsType();
            // Maps each bids type name to CPC, CPM or CPA; any other type yields "".
            if (type.equals("ManualCPCAdGroupCriterionBids"))
            	return "CPC";
            if (type.equals("ManualCPMAdGroupCriterionBids"))
            	return "CPM";
            if (type.equals("PercentCPAAdGroupCriterionBids"))
            	return "CPA";
        }
        return "";
	}
	
	public static Boolean getPause(AdGroupCriterion keyword) {
		if (keyword.getCriterion() instanceof Keyword && keyword instanceof BiddableAdGroupCriterion) {
        	BiddableAdGroupCriterion biddableAdGroupCriterion = (BiddableAdGroupCriterion)keyword;
            String user_status = biddableAdGroupCriterion.getUserStatus().getValue();
            // Only ACTIVE means not paused. DELETED, PAUSED, any other status value, and any
            // non-biddable or non-keyword criterion all report paused.
            if (user_status.equals("ACTIVE"))
            	return false;
            else if (user_status.equals("DELETED") || user_status.equals("PAUSED"))
            	return true;
        }
		return true;
	}
	
	public static String getStatus(AdGroupCriterion keyword) {
		if (keyword.getCriterion() instanceof Keyword && keyword instanceof BiddableAdGroupCriterion) {
        	BiddableAdGroupCriterion biddableAdGroupCriterion = (BiddableAdGroupCriterion)keyword;
        	if (biddableAdGroupCriterion == null || biddableAdGroupCriterion.getSystemServingStatus() == null)
        		return "";
        	// Serving status takes priority: ELIGIBLE and RARELY_SERVED decide the label directly.
        	// For any other serving status the approval status decides, so a DISAPPROVED keyword
        	// whose serving status is neither of those gets "不宜推广". PENDING_REVIEW and
        	// UNDER_REVIEW share one label, and unmatched values fall through to "".
        	String systemServingStatus = biddableAdGroupCriterion.getSystemServingStatus().getValue();
            if (systemServingStatus.equals("ELIGIBLE"))
            	return "有效";
            if (systemServingStatus.equals("RARELY_SERVED"))
            	return "搜索量过低";
        	String approvalStatus = biddableAdGroupCriterion.getApprovalStatus().getValue();
            if (approvalStatus.equals("APPROVED"))
            	return "有效";
            if (approvalStatus.equals("PENDING_REVIEW"))
            	return "审核中";
            if (approvalStatus.equals("UNDER_REVIEW"))
            	return "审核中";
            if (approvalStatus.equals("DISAPPROVED"))
            	return "不宜推广";
        }
		return "";
	}
	
	public static String getMatchType(AdGroupCriterion keyword) {
		Criterion criterion = keyword.getCriterion();
		if (criterion instanceof Keyword) {
			Keyword key = (Keyword)criterion;
			// Each of the three match types gets its own label; any other value, or a non-keyword
			// criterion, gives "".
			String matchtype = key.getMatchType().getValue();
			if(matchtype.equals("BROAD"))
				return "广泛";
			if(matchtype.equals("PHRASE"))
				return "短语";
			if(matchtype.equals("EXACT"))
				return "精确";
		}
		return "";
	}

	public static String getLinkURL(AdGroupCriterion keyword) {
		Criterion criterion = keyword.getCriterion();
		if (criterion instanceof Keyword && keyword instanceof BiddableAdGroupCriterion) {
			BiddableAdGroupCriterion biddableAdGroupCriterion = (BiddableAdGroupCriterion)keyword;
			// Returns the destination URL as stored, which may be null; non-biddable criteria also
			// give null.
			return biddableAdGroupCriterion.getDestinationUrl();
		}
		return null;
	}
	
	/**
	 * Unlike the bid and status helpers, this method and getKeywordId check only that the
	 * criterion is a Keyword, so they also read non-biddable criteria; anything else gives null.
	 */
	public static String getKeyword(AdGroupCriterion keyword) {
		Criterion criterion = keyword.getCriterion();
		if (criterion instanceof Keyword) {
			Keyword key = (Keyword)criterion;
			return key.getText();
		}
		return null;
	}
	
	public static Long getKeywordId(AdGroupCriterion keyword) {
		Criterion criterion = keyword.getCriterion();
		if (criterion instanceof Keyword) {
			Keyword key = (Keyword)criterion;
			return key.getId();
		}
		return null;
	}
}
