/* Stand-in for the Baidu SEM SDK (com.baidu.api.sem.sms.v2): a request, response or data type, written for this project's calls. */
package com.baidu.api.sem.sms.v2;

import java.util.ArrayList;
import java.util.List;

public class GetAdgroupByAdgroupIdRequest {
	private List<Long> adgroupIds;
	public List<Long> getAdgroupIds() { if (adgroupIds == null) adgroupIds = new ArrayList<Long>(); return adgroupIds; }
}
