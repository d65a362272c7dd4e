package com.norlator.common;

/**
 * The answer of every servlet: whether the job succeeded, and its result or error message.
 */
public class Response {

	private boolean success;

	private String message;

	public void success(String message) {
		this.success = true;
		this.message = message;
	}

	public void error(String message) {
		this.success = false;
		this.message = message;
	}

	public boolean isSuccess() {
		return success;
	}

	public String getMessage() {
		return message;
	}
}
