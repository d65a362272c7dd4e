/*
 * Carries one change report: an integer type, an end-time string, and separate lists of
 * ChangedCampaign, ChangedAdgroup and ChangedItem entries, with keywords and creatives both using
 * ChangedItem.
 */
package com.norlator.data;

import java.util.List;

public class ChangedObject {

    /**
     * Boxed Integer, so null means unset; nothing here ties it to a particular enum.
     */
    private Integer type;
    /**
     * Kept as raw text; no format is parsed or checked here.
     */
    private String  endTime;

    /**
     * Getters return these list references directly and setters store the caller's list, so edits
     * made through either side are shared.
     */
    private List<ChangedCampaign> changedCampaignIds;

    private List<ChangedAdgroup> changedAdgroupIds;

    private List<ChangedItem> changedKeywordIds;

    private List<ChangedItem> changedCreativeIds;

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public List<ChangedCampaign> getChangedCampaignIds() {
        return changedCampaignIds;
    }

    public void setChangedCampaignIds(List<ChangedCampaign> changedCampaignIds) {
        this.changedCampaignIds = changedCampaignIds;
    }

    public List<ChangedAdgroup> getChangedAdgroupIds() {
        return changedAdgroupIds;
    }

    public void setChangedAdgroupIds(List<ChangedAdgroup> changedAdgroupIds) {
        this.changedAdgroupIds = changedAdgroupIds;
    }

    public List<ChangedItem> getChangedKeywordIds() {
        return changedKeywordIds;
    }

    public void setChangedKeywordIds(List<ChangedItem> changedKeywordIds) {
        this.changedKeywordIds = changedKeywordIds;
    }

    public List<ChangedItem> getChangedCreativeIds() {
        return changedCreativeIds;
    }

    public void setChangedCreativeIds(List<ChangedItem> changedCreativeIds) {
        this.changedCreativeIds = changedCreativeIds;
    }

}
