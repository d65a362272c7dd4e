/*
 * Stand-in for the Google AdWords API v201008 client library (not on any registry): the Ad type.
 * Written for this project from how its code calls the library.
 */
package com.google.api.adwords.v201008.cm;

public class Ad {
	private Long id;
	private String url;
	private String displayUrl;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getDisplayUrl() {
		return displayUrl;
	}

	public void setDisplayUrl(String displayUrl) {
		this.displayUrl = displayUrl;
	}

	/** The concrete type's name, e.g. "TextAd". */
	public String getAdType() {
		return getClass().getSimpleName();
	}
}
