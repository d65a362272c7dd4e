/* Stand-in for the Baidu SEM SDK (com.baidu.api.sem.sms.v2): a request, response or data type, written for this project's calls. */
package com.baidu.api.sem.sms.v2;

import java.util.ArrayList;
import java.util.List;

public class GetKRFileIdbySeedWordRequest {
	private List<String> seedWords;
	private SeedFilter seedFilter;
	public List<String> getSeedWords() { if (seedWords == null) seedWords = new ArrayList<String>(); return seedWords; }
	public SeedFilter getSeedFilter() { return seedFilter; }
	public void setSeedFilter(SeedFilter seedFilter) { this.seedFilter = seedFilter; }
}
