/* Stand-in for the Baidu SEM SDK (com.baidu.api.sem.sms.v2): a request, response or data type, written for this project's calls. */
package com.baidu.api.sem.sms.v2;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GetChangedItemIdResponse {
	private List<ChangedItemType> changedKeywordIds;
	private List<ChangedItemType> changedCreativeIds;
	private Date endTime;
	public List<ChangedItemType> getChangedKeywordIds() { if (changedKeywordIds == null) changedKeywordIds = new ArrayList<ChangedItemType>(); return changedKeywordIds; }
	public List<ChangedItemType> getChangedCreativeIds() { if (changedCreativeIds == null) changedCreativeIds = new ArrayList<ChangedItemType>(); return changedCreativeIds; }
	public Date getEndTime() { return endTime; }
	public void setEndTime(Date endTime) { this.endTime = endTime; }
}
