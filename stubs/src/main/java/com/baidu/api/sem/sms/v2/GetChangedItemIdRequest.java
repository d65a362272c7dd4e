/* Stand-in for the Baidu SEM SDK (com.baidu.api.sem.sms.v2): a request, response or data type, written for this project's calls. */
package com.baidu.api.sem.sms.v2;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GetChangedItemIdRequest {
	private Date startTime;
	private List<Long> ids;
	private Integer type;
	public Date getStartTime() { return startTime; }
	public void setStartTime(Date startTime) { this.startTime = startTime; }
	public List<Long> getIds() { if (ids == null) ids = new ArrayList<Long>(); return ids; }
	public Integer getType() { return type; }
	public void setType(Integer type) { this.type = type; }
}
