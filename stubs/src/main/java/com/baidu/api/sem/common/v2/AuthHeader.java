/* Stand-in for the Baidu SEM SDK (com.baidu.api.sem.common.v2): a bean, written for this project's calls. */
package com.baidu.api.sem.common.v2;

public class AuthHeader {
	private String username;
	private String password;
	private String token;
	public String getUsername() { return username; }
	public void setUsername(String username) { this.username = username; }
	public String getPassword() { return password; }
	public void setPassword(String password) { this.password = password; }
	public String getToken() { return token; }
	public void setToken(String token) { this.token = token; }
}
