/* Stand-in for the Baidu SEM SDK (com.baidu.api.sem.sms.v2): a request, response or data type, written for this project's calls. */
package com.baidu.api.sem.sms.v2;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GetChangedAdgroupIdRequest {
	private Date startTime;
	private Boolean adgroupLevel;
	private Boolean itemLevel;
	private List<Long> campaignIds;
	public Date getStartTime() { return startTime; }
	public void setStartTime(Date startTime) { this.startTime = startTime; }
	public Boolean isAdgroupLevel() { return adgroupLevel; }
	public void setAdgroupLevel(Boolean adgroupLevel) { this.adgroupLevel = adgroupLevel; }
	public Boolean isItemLevel() { return itemLevel; }
	public void setItemLevel(Boolean itemLevel) { this.itemLevel = itemLevel; }
	public List<Long> getCampaignIds() { if (campaignIds == null) campaignIds = new ArrayList<Long>(); return campaignIds; }
}
