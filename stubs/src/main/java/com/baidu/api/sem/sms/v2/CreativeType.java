/* Stand-in for the Baidu SEM SDK (com.baidu.api.sem.sms.v2): a request, response or data type, written for this project's calls. */
package com.baidu.api.sem.sms.v2;

/**
 * Holds one creative's fields with plain getters and setters; every field is a nullable wrapper,
 * so unset values, pause included, read as null.
 */
public class CreativeType {
	private Long creativeId;
	private Long adgroupId;
	private String title;
	private String description1;
	private String description2;
	private String destinationUrl;
	private String displayUrl;
	private Boolean pause;
	private Integer status;
	public Long getCreativeId() { return creativeId; }
	public void setCreativeId(Long creativeId) { this.creativeId = creativeId; }
	public Long getAdgroupId() { return adgroupId; }
	public void setAdgroupId(Long adgroupId) { this.adgroupId = adgroupId; }
	public String getTitle() { return title; }
	public void setTitle(String title) { this.title = title; }
	public String getDescription1() { return description1; }
	public void setDescription1(String description1) { this.description1 = description1; }
	public String getDescription2() { return description2; }
	public void setDescription2(String description2) { this.description2 = description2; }
	public String getDestinationUrl() { return destinationUrl; }
	public void setDestinationUrl(String destinationUrl) { this.destinationUrl = destinationUrl; }
	public String getDisplayUrl() { return displayUrl; }
	public void setDisplayUrl(String displayUrl) { this.displayUrl = displayUrl; }
	public Boolean isPause() { return pause; }
	public void setPause(Boolean pause) { this.pause = pause; }
	public Integer getStatus() { return status; }
	public void setStatus(Integer status) { this.status = status; }
}
