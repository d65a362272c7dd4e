/*
 * Stand-in for the Google AdWords API v201008 client library (not on any registry): the Selector type.
 * Written for this project from how its code calls the library.
 */
package com.google.api.adwords.v201008.cm;

public class Selector {
	private String[] fields;
	private Predicate[] predicates;
	private DateRange dateRange;

	public Selector() {
	}

	public Selector(String[] fields, Predicate[] predicates, DateRange dateRange) {
		this.fields = fields;
		this.predicates = predicates;
		this.dateRange = dateRange;
	}

	public String[] getFields() {
		return fields;
	}

	public void setFields(String[] fields) {
		this.fields = fields;
	}

	public Predicate[] getPredicates() {
		return predicates;
	}

	public void setPredicates(Predicate[] predicates) {
		this.predicates = predicates;
	}

	public DateRange getDateRange() {
		return dateRange;
	}

	public void setDateRange(DateRange dateRange) {
		this.dateRange = dateRange;
	}
}
