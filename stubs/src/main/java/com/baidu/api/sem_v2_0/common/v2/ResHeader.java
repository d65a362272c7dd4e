/* Stand-in for the Baidu SEM SDK (com.baidu.api.sem_v2_0.common.v2): the Axis report SDK's header bean, written for this project's calls. */
package com.baidu.api.sem_v2_0.common.v2;

public class ResHeader {
	private int status;
	private Failure[] failures;
	public int getStatus() { return status; }
	public void setStatus(int status) { this.status = status; }
	public Failure[] getFailures() { return failures; }
	public void setFailures(Failure[] failures) { this.failures = failures; }
}
