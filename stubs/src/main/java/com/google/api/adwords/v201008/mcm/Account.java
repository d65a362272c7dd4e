/*
 * Stand-in for the Google AdWords API v201008 client library (not on any registry): the Account type.
 * Written for this project from how its code calls the library.
 */
package com.google.api.adwords.v201008.mcm;

public class Account {
	private String login;

	public String getLogin() {
		return login;
	}

	public void setLogin(String login) {
		this.login = login;
	}
}
