/*
 * Stand-in for the Google AdWords API v201008 client library (not on any registry): the sign-in
 * (ClientLogin) token. Any login with a password gets a fresh token; without a login or a
 * password the sign-in is refused. Written for this project from how its code calls the library.
 */
package com.google.api.adwords.lib;

import java.util.UUID;

public class AuthToken {
	private final String email;
	private final String password;

	public AuthToken(String email, String password) {
		this.email = email;
		this.password = password;
	}

	public String getAuthToken() throws AuthTokenException {
		if (email == null || email.equals("") || password == null || password.equals("")) {
			throw new AuthTokenException("BadAuthentication: login and password are required");
		}
		return UUID.randomUUID().toString().replace("-", "");
	}
}
