/*
 * Stand-in for the Google AdWords API v201008 client library (not on any registry): the TargetingIdeaSelector type.
 * Written for this project from how its code calls the library.
 */
package com.google.api.adwords.v201008.o;

import com.google.api.adwords.v201008.cm.Paging;

public class TargetingIdeaSelector {
	private SearchParameter[] searchParameters;
	private IdeaType ideaType;
	private RequestType requestType;
	private AttributeType[] requestedAttributeTypes;
	private Paging paging;

	public SearchParameter[] getSearchParameters() {
		return searchParameters;
	}

	public void setSearchParameters(SearchParameter[] searchParameters) {
		this.searchParameters = searchParameters;
	}

	public IdeaType getIdeaType() {
		return ideaType;
	}

	public void setIdeaType(IdeaType ideaType) {
		this.ideaType = ideaType;
	}

	public RequestType getRequestType() {
		return requestType;
	}

	public void setRequestType(RequestType requestType) {
		this.requestType = requestType;
	}

	public AttributeType[] getRequestedAttributeTypes() {
		return requestedAttributeTypes;
	}

	public void setRequestedAttributeTypes(AttributeType[] requestedAttributeTypes) {
		this.requestedAttributeTypes = requestedAttributeTypes;
	}

	public Paging getPaging() {
		return paging;
	}

	public void setPaging(Paging paging) {
		this.paging = paging;
	}
}
