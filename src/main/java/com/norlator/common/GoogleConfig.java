package com.norlator.common;

import java.util.HashMap;
import java.util.Map;

/**
 * A Google AdWords login (email and password) and the client account it acts for.
 */
public class GoogleConfig {

	private String email;

	private String password;

	private String clientEmail;

	public GoogleConfig() {
	}

	public GoogleConfig(String email, String password) {
		this.email = email;
		this.password = password;
	}

	public GoogleConfig(String email, String password, String clientEmail) {
		this(email, password);
		this.clientEmail = clientEmail;
	}

	/**
	 * The settings AdWordsUser is built from; clientEmail only when one is set.
	 */
	public Map<String, String> getProperties() {
		Map<String, String> properties = new HashMap<String, String>();
		properties.put("email", email);
		properties.put("password", password);
		if (clientEmail != null && !clientEmail.equals("")) {
			properties.put("clientEmail", clientEmail);
		}
		return properties;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getClientEmail() {
		return clientEmail;
	}

	public void setClientEmail(String clientEmail) {
		this.clientEmail = clientEmail;
	}
}
