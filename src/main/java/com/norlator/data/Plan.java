/*
 * Bean for one campaign. Budget, pause and status stay null until set. regionTarget holds region
 * names that RegionUtil.getRegionIdByValue maps to ids (北京 gives 1) and getRegionValueById maps
 * back, writing an unknown id as its number. The array setters store the caller's array itself, so
 * later changes to it show through.
 */
package com.norlator.data;

/**
 * A campaign (推广计划) as the servlets take and give it; budget in currency units, regions by name.
 */
public class Plan {

    private String planId;

    private String planName;

    private Float budget;

    private Boolean pause;

    private String[] negativeWords;

    private String[] exactNegativeWords;

    private String[] regionTarget;

    private String status;

    private String bidding_strategy;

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

    public Float getBudget() {
        return budget;
    }

    /**
     * Takes a primitive float, so null cannot be passed, and once set the budget stays non-null.
     * PlanUtil.getBudget returns a float with 0 for a missing API budget, which fits this
     * parameter.
     */
    public void setBudget(float budget) {
        this.budget = budget;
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

    public String[] getRegionTarget() {
        return regionTarget;
    }

    public void setRegionTarget(String[] regionTarget) {
        this.regionTarget = regionTarget;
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
