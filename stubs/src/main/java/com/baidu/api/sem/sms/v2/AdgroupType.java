/* Stand-in for the Baidu SEM SDK (com.baidu.api.sem.sms.v2): a request, response or data type, written for this project's calls. */
package com.baidu.api.sem.sms.v2;

import java.util.ArrayList;
import java.util.List;

public class AdgroupType {
	private Long adgroupId;
	private Long campaignId;
	private String adgroupName;
	private Double maxPrice;
	private List<String> negativeWords;
	private List<String> exactNegativeWords;
	private Boolean pause;
	private Integer status;
	public Long getAdgroupId() { return adgroupId; }
	public void setAdgroupId(Long adgroupId) { this.adgroupId = adgroupId; }
	public Long getCampaignId() { return campaignId; }
	public void setCampaignId(Long campaignId) { this.campaignId = campaignId; }
	public String getAdgroupName() { return adgroupName; }
	public void setAdgroupName(String adgroupName) { this.adgroupName = adgroupName; }
	public Double getMaxPrice() { return maxPrice; }
	public void setMaxPrice(Double maxPrice) { this.maxPrice = maxPrice; }
	public List<String> getNegativeWords() { if (negativeWords == null) negativeWords = new ArrayList<String>(); return negativeWords; }
	public List<String> getExactNegativeWords() { if (exactNegativeWords == null) exactNegativeWords = new ArrayList<String>(); return exactNegativeWords; }
	public Boolean isPause() { return pause; }
	public void setPause(Boolean pause) { this.pause = pause; }
	public Integer getStatus() { return status; }
	public void setStatus(Integer status) { this.status = status; }
}
