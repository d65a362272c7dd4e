/* Stand-in for the Baidu SEM SDK (com.baidu.api.sem.sms.v2): a request, response or data type, written for this project's calls. */
package com.baidu.api.sem.sms.v2;

import java.util.ArrayList;
import java.util.List;

public class UpdateKeywordResponse {
	private List<KeywordType> keywordTypes;
	public List<KeywordType> getKeywordTypes() { if (keywordTypes == null) keywordTypes = new ArrayList<KeywordType>(); return keywordTypes; }
}
