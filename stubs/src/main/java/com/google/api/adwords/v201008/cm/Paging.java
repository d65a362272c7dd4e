/*
 * Stand-in for the Google AdWords API v201008 client library (not on any registry): the Paging type.
 * Written for this project from how its code calls the library.
 */
package com.google.api.adwords.v201008.cm;

public class Paging {
	private Integer startIndex;
	private Integer numberResults;

	public Integer getStartIndex() {
		return startIndex;
	}

	public void setStartIndex(Integer startIndex) {
		this.startIndex = startIndex;
	}

	public Integer getNumberResults() {
		return numberResults;
	}

	public void setNumberResults(Integer numberResults) {
		this.numberResults = numberResults;
	}
}
