/* Stand-in for the Baidu SEM SDK (com.baidu.api.sem.common.v2): a bean, written for this project's calls. */
package com.baidu.api.sem.common.v2;

public class Failure {
	private int code;
	private String message;
	private int position;
	public int getCode() { return code; }
	public void setCode(int code) { this.code = code; }
	public String getMessage() { return message; }
	public void setMessage(String message) { this.message = message; }
	public int getPosition() { return position; }
	public void setPosition(int position) { this.position = position; }
}
