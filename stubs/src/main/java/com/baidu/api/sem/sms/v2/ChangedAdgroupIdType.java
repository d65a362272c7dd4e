/* Stand-in for the Baidu SEM SDK (com.baidu.api.sem.sms.v2): a request, response or data type, written for this project's calls. */
package com.baidu.api.sem.sms.v2;

public class ChangedAdgroupIdType {
	private Long campaignId;
	private Long adgroupId;
	private Integer operator;
	public Long getCampaignId() { return campaignId; }
	public void setCampaignId(Long campaignId) { this.campaignId = campaignId; }
	public Long getAdgroupId() { return adgroupId; }
	public void setAdgroupId(Long adgroupId) { this.adgroupId = adgroupId; }
	public Integer getOperator() { return operator; }
	public void setOperator(Integer operator) { this.operator = operator; }
}
