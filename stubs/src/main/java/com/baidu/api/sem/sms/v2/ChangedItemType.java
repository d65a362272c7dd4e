/* Stand-in for the Baidu SEM SDK (com.baidu.api.sem.sms.v2): a request, response or data type, written for this project's calls. */
package com.baidu.api.sem.sms.v2;

public class ChangedItemType {
	private Long campaignId;
	private Long adgroupId;
	private Long id;
	private Integer operator;
	public Long getCampaignId() { return campaignId; }
	public void setCampaignId(Long campaignId) { this.campaignId = campaignId; }
	public Long getAdgroupId() { return adgroupId; }
	public void setAdgroupId(Long adgroupId) { this.adgroupId = adgroupId; }
	public Long getId() { return id; }
	public void setId(Long id) { this.id = id; }
	public Integer getOperator() { return operator; }
	public void setOperator(Integer operator) { this.operator = operator; }
}
