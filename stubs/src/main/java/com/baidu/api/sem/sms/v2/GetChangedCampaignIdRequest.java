/* Stand-in for the Baidu SEM SDK (com.baidu.api.sem.sms.v2): a request, response or data type, written for this project's calls. */
package com.baidu.api.sem.sms.v2;

import java.util.Date;

public class GetChangedCampaignIdRequest {
	private Date startTime;
	private Boolean campaignLevel;
	private Boolean adgroupLevel;
	private Boolean itemLevel;
	public Date getStartTime() { return startTime; }
	public void setStartTime(Date startTime) { this.startTime = startTime; }
	public Boolean isCampaignLevel() { return campaignLevel; }
	public void setCampaignLevel(Boolean campaignLevel) { this.campaignLevel = campaignLevel; }
	public Boolean isAdgroupLevel() { return adgroupLevel; }
	public void setAdgroupLevel(Boolean adgroupLevel) { this.adgroupLevel = adgroupLevel; }
	public Boolean isItemLevel() { return itemLevel; }
	public void setItemLevel(Boolean itemLevel) { this.itemLevel = itemLevel; }
}
