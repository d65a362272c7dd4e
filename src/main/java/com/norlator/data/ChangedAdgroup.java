/*
 * Bean for one changed ad group as ChangedObjectUtils.convertAdgroupObject fills it, with both ids
 * as decimal text or null and the operator code copied as the API gives it.
 */
package com.norlator.data;

/**
 * A changed ad group id with its campaign; operator as in ChangedCampaign.
 */
public class ChangedAdgroup {

    private String campaignId;

    private String adgroupId;

    private Integer operator;

    public String getCampaignId() {
        return campaignId;
    }

    public void setCampaignId(String campaignId) {
        this.campaignId = campaignId;
    }

    public String getAdgroupId() {
        return adgroupId;
    }

    public void setAdgroupId(String adgroupId) {
        this.adgroupId = adgroupId;
    }

    public Integer getOperator() {
        return operator;
    }

    public void setOperator(Integer operator) {
        this.operator = operator;
    }
}
