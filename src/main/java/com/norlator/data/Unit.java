/*
 * Bean for one ad group with the id and name of its campaign. status holds a label such as 有效
 * rather than an id: UnitUtil maps ids 31 to 33 to labels, and getStatusValueByName maps a label
 * back, giving null for null or an unknown label. The negative-word setters store the caller's
 * array itself.
 */
package com.norlator.data;

/**
 * An ad group (推广单元); maxPrice is the default keyword bid in currency units.
 */
public class Unit {

    private String unitId;

    private String unitName;

    private String planId;

    private String planName;

    /**
     * Null until set. The setter takes a primitive float, so once a value is set it cannot be
     * cleared back to null through this class.
     */
    private Float maxPrice;

    private Boolean pause;

    /**
     * Plain and exact negative words are kept in two separate arrays, the same pair that Plan has.
     */
    private String[] negativeWords;

    private String[] exactNegativeWords;

    private String status;

    private String bidding_strategy;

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

    public Float getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(float maxPrice) {
        this.maxPrice = maxPrice;
    }

    public Boolean getPause() {
        return pause;
    }

    public void setPause(Boolean pause) {
        this.pause = pause;
    }

    public String[] getNegativeWords() {
        return negativeWords;
    }

    public void setNegativeWords(String[] negativeWords) {
        this.negativeWords = negativeWords;
    }

    public String[] getExactNegativeWords() {
        return exactNegativeWords;
    }

    public void setExactNegativeWords(String[] exactNegativeWords) {
        this.exactNegativeWords = exactNegativeWords;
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
