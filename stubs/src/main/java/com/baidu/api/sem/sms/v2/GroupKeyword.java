/* Stand-in for the Baidu SEM SDK (com.baidu.api.sem.sms.v2): a request, response or data type, written for this project's calls. */
package com.baidu.api.sem.sms.v2;

import java.util.ArrayList;
import java.util.List;

public class GroupKeyword {
	private Long adgroupId;
	private List<KeywordType> keywordTypes;
	public Long getAdgroupId() { return adgroupId; }
	public void setAdgroupId(Long adgroupId) { this.adgroupId = adgroupId; }
	public List<KeywordType> getKeywordTypes() { if (keywordTypes == null) keywordTypes = new ArrayList<KeywordType>(); return keywordTypes; }
}
