/*
 * Stand-in for the Google AdWords API v201008 client library (not on any registry): the ReportDefinitionField type.
 * Written for this project from how its code calls the library.
 */
package com.google.api.adwords.v201008.cm;

public class ReportDefinitionField {
	private String fieldName;

	public ReportDefinitionField() {
	}

	public ReportDefinitionField(String fieldName) {
		this.fieldName = fieldName;
	}

	public String getFieldName() {
		return fieldName;
	}

	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}
}
