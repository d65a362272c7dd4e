/*
 * Stand-in for the Google AdWords API v201008 client library (not on any registry): the TextAd type.
 * Written for this project from how its code calls the library.
 */
package com.google.api.adwords.v201008.cm;

public class TextAd extends Ad {
	private String headline;
	private String description1;
	private String description2;

	public String getHeadline() {
		return headline;
	}

	public void setHeadline(String headline) {
		this.headline = headline;
	}

	public String getDescription1() {
		return description1;
	}

	public void setDescription1(String description1) {
		this.description1 = description1;
	}

	public String getDescription2() {
		return description2;
	}

	public void setDescription2(String description2) {
		this.description2 = description2;
	}
}
