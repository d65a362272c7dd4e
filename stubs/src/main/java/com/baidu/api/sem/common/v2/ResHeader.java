/* Stand-in for the Baidu SEM SDK (com.baidu.api.sem.common.v2): a bean, written for this project's calls. */
package com.baidu.api.sem.common.v2;

import java.util.ArrayList;
import java.util.List;

public class ResHeader {
	private int status;
	private List<Failure> failures;
	public int getStatus() { return status; }
	public void setStatus(int status) { this.status = status; }
	public List<Failure> getFailures() { if (failures == null) failures = new ArrayList<Failure>(); return failures; }
}
