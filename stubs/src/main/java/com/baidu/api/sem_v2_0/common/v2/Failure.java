/* Stand-in for the Baidu SEM SDK (com.baidu.api.sem_v2_0.common.v2): the Axis report SDK's header bean, written for this project's calls. */
package com.baidu.api.sem_v2_0.common.v2;

public class Failure {
	private int code;
	private String message;
	public int getCode() { return code; }
	public void setCode(int code) { this.code = code; }
	public String getMessage() { return message; }
	public void setMessage(String message) { this.message = message; }
}
