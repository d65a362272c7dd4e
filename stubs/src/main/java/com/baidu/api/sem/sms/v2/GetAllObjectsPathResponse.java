/* Stand-in for the Baidu SEM SDK (com.baidu.api.sem.sms.v2): a request, response or data type, written for this project's calls. */
package com.baidu.api.sem.sms.v2;

/**
 * Carries five file path strings, one per object level, each null until its setter runs.
 */
public class GetAllObjectsPathResponse {
	private String accountFilePath;
	private String campaignFilePath;
	private String adgroupFilePath;
	private String keywordFilePath;
	private String creativeFilePath;
	public String getAccountFilePath() { return accountFilePath; }
	public void setAccountFilePath(String accountFilePath) { this.accountFilePath = accountFilePath; }
	public String getCampaignFilePath() { return campaignFilePath; }
	public void setCampaignFilePath(String campaignFilePath) { this.campaignFilePath = campaignFilePath; }
	public String getAdgroupFilePath() { return adgroupFilePath; }
	public void setAdgroupFilePath(String adgroupFilePath) { this.adgroupFilePath = adgroupFilePath; }
	public String getKeywordFilePath() { return keywordFilePath; }
	public void setKeywordFilePath(String keywordFilePath) { this.keywordFilePath = keywordFilePath; }
	public String getCreativeFilePath() { return creativeFilePath; }
	public void setCreativeFilePath(String creativeFilePath) { this.creativeFilePath = creativeFilePath; }
}
