/* Stand-in for the Baidu SEM SDK (com.baidu.api.sem.sms.v2): a request, response or data type, written for this project's calls. */
package com.baidu.api.sem.sms.v2;

/**
 * Holds one keyword's fields as nullable wrappers with plain getters and setters, so unset price,
 * match type or pause read as null.
 */
public class KeywordType {
	private Long keywordId;
	private Long adgroupId;
	private String keyword;
	private String destinationUrl;
	private Integer matchType;
	private Double price;
	private Boolean pause;
	private Integer status;
	public Long getKeywordId() { return keywordId; }
	public void setKeywordId(Long keywordId) { this.keywordId = keywordId; }
	public Long getAdgroupId() { return adgroupId; }
	public void setAdgroupId(Long adgroupId) { this.adgroupId = adgroupId; }
	public String getKeyword() { return keyword; }
	public void setKeyword(String keyword) { this.keyword = keyword; }
	public String getDestinationUrl() { return destinationUrl; }
	public void setDestinationUrl(String destinationUrl) { this.destinationUrl = destinationUrl; }
	public Integer getMatchType() { return matchType; }
	public void setMatchType(Integer matchType) { this.matchType = matchType; }
	public Double getPrice() { return price; }
	public void setPrice(Double price) { this.price = price; }
	public Boolean isPause() { return pause; }
	public void setPause(Boolean pause) { this.pause = pause; }
	public Integer getStatus() { return status; }
	public void setStatus(Integer status) { this.status = status; }
}
