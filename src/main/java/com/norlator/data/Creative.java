/*
 * Data holder for one creative together with the ids and names of its ad group (unit) and campaign
 * (plan). Every field starts as null and is reached only through its getter and setter, and the
 * ids are kept as text. pause is a Boolean wrapper, so it can hold true, false or no value at all.
 */
package com.norlator.data;

/**
 * A text creative (创意) with its title, two description lines and its urls.
 */
public class Creative {

    private String id;

    /**
     * unitId and unitName identify the ad group, and planId and planName the campaign holding it,
     * the same pairing Unit uses.
     */
    private String unitId;

    private String unitName;

    private String planId;

    private String planName;

    /**
     * headline and the two description lines are stored exactly as given, with no length or
     * content checks in this class.
     */
    private String headline;

    private String description1;

    private String description2;

    private String displayUrl;

    private String url;

    private Boolean pause;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public String getHeadline() {
        return headline;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public String getDescription1() {
        return description1;
    }

    public void setDescription1(String description1) {
        this.description1 = description1;
    }

    public String getDescription2() {
        return description2;
    }

    public void setDescription2(String description2) {
        this.description2 = description2;
    }

    public String getDisplayUrl() {
        return displayUrl;
    }

    public void setDisplayUrl(String displayUrl) {
        this.displayUrl = displayUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Boolean getPause() {
        return pause;
    }

    public void setPause(Boolean pause) {
        this.pause = pause;
    }
}
