/*
 * Stand-in for the Google AdWords API v201008 client library (not on any registry): the ReportDefinitionOperation type.
 * Written for this project from how its code calls the library.
 */
package com.google.api.adwords.v201008.cm;

public class ReportDefinitionOperation extends Operation {
	private ReportDefinition operand;

	public ReportDefinition getOperand() {
		return operand;
	}

	public void setOperand(ReportDefinition operand) {
		this.operand = operand;
	}
}
