/*
 * Bean for one keyword with its ad group and campaign names. matchType and status hold labels, not
 * numeric ids: KeywordUtil.getMatchTypeValueById gives the label for an id (2 gives 短语), and
 * getMatchTypeIdByValue maps a label back, throwing IllegalArgumentException for any label outside
 * the three match types. price uses the Float wrapper and stays null until set.
 */
package com.norlator.data;

/**
 * A keyword; matchType and status are the labels (精确, 短语, 广泛 ...), price in currency units.
 */
public class Keyword {

    private String keywordId;

    private String keyword;

    private String unitId;

    private String unitName;

    /**
     * Only the campaign name is kept here, with no campaign id, unlike Unit and Creative, which
     * keep both.
     */
    private String planName;

    private String matchType;

    private String linkUrl;

    private Float price;

    private Boolean pause;

    /**
     * Status labels match KeywordUtil's table for ids 41 to 47, so 41 reads 有效, and an unlisted id
     * gives a null label.
     */
    private String status;

    private String bidding_strategy;

    public String getKeywordId() {
        return keywordId;
    }

    public void setKeywordId(String keywordId) {
        this.keywordId = keywordId;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public String getMatchType() {
        return matchType;
    }

    public void setMatchType(String matchType) {
        this.matchType = matchType;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public Float getPrice() {
        return price;
    }

    public void setPrice(Float price) {
        this.price = price;
    }

    public Boolean getPause() {
        return pause;
    }

    public void setPause(Boolean pause) {
        this.pause = pause;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getBidding_strategy() {
        return bidding_strategy;
    }

    public void setBidding_strategy(String bidding_strategy) {
        this.bidding_strategy = bidding_strategy;
    }
}
