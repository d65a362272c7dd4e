/* Stand-in for the Baidu SEM SDK (com.baidu.api.sem.sms.v2): a request, response or data type, written for this project's calls. */
package com.baidu.api.sem.sms.v2;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GetChangedCampaignIdResponse {
	private List<ChangedCampaignIdType> changedCampaignIds;
	private Date endTime;
	public List<ChangedCampaignIdType> getChangedCampaignIds() { if (changedCampaignIds == null) changedCampaignIds = new ArrayList<ChangedCampaignIdType>(); return changedCampaignIds; }
	public Date getEndTime() { return endTime; }
	public void setEndTime(Date endTime) { this.endTime = endTime; }
}
