/*
 * Stand-in for the Google AdWords API v201008 client library (not on any registry): the RelatedToUrlSearchParameter type.
 * Written for this project from how its code calls the library.
 */
package com.google.api.adwords.v201008.o;

public class RelatedToUrlSearchParameter extends SearchParameter {
	private String[] urls;
	private Boolean includeSubUrls;

	public String[] getUrls() {
		return urls;
	}

	public void setUrls(String[] urls) {
		this.urls = urls;
	}

	public Boolean getIncludeSubUrls() {
		return includeSubUrls;
	}

	public void setIncludeSubUrls(Boolean includeSubUrls) {
		this.includeSubUrls = includeSubUrls;
	}
}
