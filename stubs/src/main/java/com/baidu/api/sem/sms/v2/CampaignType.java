/* Stand-in for the Baidu SEM SDK (com.baidu.api.sem.sms.v2): a request, response or data type, written for this project's calls. */
package com.baidu.api.sem.sms.v2;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds campaign fields as nullable wrappers; the three list getters create an empty list when
 * first called and return it live, since no list setters exist.
 */
public class CampaignType {
	private Long campaignId;
	private String campaignName;
	private Double budget;
	private List<Integer> regionTarget;
	private List<String> negativeWords;
	private List<String> exactNegativeWords;
	private Boolean pause;
	private Boolean joinContent;
	private Integer showProb;
	private Integer status;
	public Long getCampaignId() { return campaignId; }
	public void setCampaignId(Long campaignId) { this.campaignId = campaignId; }
	public String getCampaignName() { return campaignName; }
	public void setCampaignName(String campaignName) { this.campaignName = campaignName; }
	public Double getBudget() { return budget; }
	public void setBudget(Double budget) { this.budget = budget; }
	public List<Integer> getRegionTarget() { if (regionTarget == null) regionTarget = new ArrayList<Integer>(); return regionTarget; }
	public List<String> getNegativeWords() { if (negativeWords == null) negativeWords = new ArrayList<String>(); return negativeWords; }
	public List<String> getExactNegativeWords() { if (exactNegativeWords == null) exactNegativeWords = new ArrayList<String>(); return exactNegativeWords; }
	public Boolean isPause() { return pause; }
	public void setPause(Boolean pause) { this.pause = pause; }
	public Boolean isJoinContent() { return joinContent; }
	public void setJoinContent(Boolean joinContent) { this.joinContent = joinContent; }
	public Integer getShowProb() { return showProb; }
	public void setShowProb(Integer showProb) { this.showProb = showProb; }
	public Integer getStatus() { return status; }
	public void setStatus(Integer status) { this.status = status; }
}
