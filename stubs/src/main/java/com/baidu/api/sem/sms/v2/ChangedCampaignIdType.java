/* Stand-in for the Baidu SEM SDK (com.baidu.api.sem.sms.v2): a request, response or data type, written for this project's calls. */
package com.baidu.api.sem.sms.v2;

public class ChangedCampaignIdType {
	private Long campaignId;
	private Integer operator;
	public Long getCampaignId() { return campaignId; }
	public void setCampaignId(Long campaignId) { this.campaignId = campaignId; }
	public Integer getOperator() { return operator; }
	public void setOperator(Integer operator) { this.operator = operator; }
}
