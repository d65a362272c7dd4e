/*
 * Holds one changed campaign as a string identifier plus an integer operator code; both start null
 * until set.
 */
package com.norlator.data;

public class ChangedCampaign {
    private String campaignId;

    private Integer operator;

    public String getCampaignId() {
        return campaignId;
    }

    public void setCampaignId(String campaignId) {
        this.campaignId = campaignId;
    }

    public Integer getOperator() {
        return operator;
    }

    public void setOperator(Integer operator) {
        this.operator = operator;
    }
}
