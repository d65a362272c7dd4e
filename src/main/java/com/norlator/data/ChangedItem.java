package com.norlator.data;

/**
 * A changed keyword or creative id with its ad group and campaign; operator as in ChangedCampaign.
 */
public class ChangedItem {

    private String campaignId;

    private String adgroupId;

    private String id;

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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getOperator() {
        return operator;
    }

    public void setOperator(Integer operator) {
        this.operator = operator;
    }
}
