/*
 * Stand-in for the Google AdWords API v201008 client library (not on any registry): the Criterion type.
 * Written for this project from how its code calls the library.
 */
package com.google.api.adwords.v201008.cm;

public class Criterion {
	private Long id;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	/** The concrete type's name, e.g. "Keyword". */
	public String getCriterionType() {
		return getClass().getSimpleName();
	}
}
