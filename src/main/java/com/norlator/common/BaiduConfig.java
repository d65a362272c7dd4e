/*
 * Holds the credentials of one Baidu SEM account in plain mutable fields. VersionService reads
 * username, password and token once, in its constructor, into the API's AuthHeader, so setter
 * calls made afterwards do not reach a VersionService already built.
 */
package com.norlator.common;

/**
 * A Baidu SEM account: the API user name, its password and the developer token.
 */
public class BaiduConfig {

	private String username;

	private String password;

	private String token;

	public BaiduConfig() {
	}

	public BaiduConfig(String username, String password) {
		this.username = username;
		this.password = password;
	}

	public BaiduConfig(String username, String password, String token) {
		this(username, password);
		this.token = token;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
