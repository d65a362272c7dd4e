/* Stand-in for the Baidu SEM SDK (com.baidu.api.sem.sms.v2): a request, response or data type, written for this project's calls. */
package com.baidu.api.sem.sms.v2;

public class GetAllObjectsRequest {
	private Integer format;
	private Boolean includeQuality;
	private Boolean includeTemp;
	public Integer getFormat() { return format; }
	public void setFormat(Integer format) { this.format = format; }
	public Boolean isIncludeQuality() { return includeQuality; }
	public void setIncludeQuality(Boolean includeQuality) { this.includeQuality = includeQuality; }
	public Boolean isIncludeTemp() { return includeTemp; }
	public void setIncludeTemp(Boolean includeTemp) { this.includeTemp = includeTemp; }
}
