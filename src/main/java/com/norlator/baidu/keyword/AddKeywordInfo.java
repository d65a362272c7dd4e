/*
 * Creates one keyword through the remote keyword service: the constructor gets a KeywordService
 * from ServiceFactory for the account config, and add maps a Keyword onto a KeywordType, sends it
 * in an AddKeywordRequest and returns the new keyword id as a string.
 */
package com.norlator.baidu.keyword;

import com.baidu.api.client.core.ResHeaderUtil;
import com.baidu.api.sem.common.v2.ResHeader;
import com.baidu.api.sem.sms.v2.AddKeywordRequest;
import com.baidu.api.sem.sms.v2.AddKeywordResponse;
import com.baidu.api.sem.sms.v2.KeywordService;
import com.baidu.api.sem.sms.v2.KeywordType;
import com.norlator.baidu.util.KeywordUtil;
import com.norlator.baidu.v2_1.core.ServiceFactory;
import com.norlator.baidu.v2_1.core.VersionService;
import com.norlator.common.BaiduConfig;
import com.norlator.data.Keyword;

public class AddKeywordInfo {
	private BaiduConfig config;
	private KeywordService service;

	public AddKeywordInfo(BaiduConfig config) {
		this.config = config;

		VersionService factory = ServiceFactory.getInstance(config);
		this.service = factory.getService(KeywordService.class);
	}

	public String add(Keyword data) throws Exception {
		try {
			AddKeywordRequest parameters = new AddKeywordRequest();

			KeywordType info = new KeywordType();
			// unitId must be a decimal long; null or non-numeric text throws before any request is
			// sent.
			info.setAdgroupId(Long.parseLong(data.getUnitId()));
			info.setKeyword(data.getKeyword());
			info.setDestinationUrl(data.getLinkUrl());
			info.setMatchType(KeywordUtil.getMatchTypeIdByValue(data.getMatchType()));
			if (data.getPrice()!=null){
				// Price passes through its string form into a double; when absent no price is set.
				info.setPrice(Double.parseDouble(data.getPrice()+""));
			}
			if (data.getPause() != null && data.getPause()) {
				info.setPause(true);
			} else {
				info.setPause(false);
			}

			parameters.getKeywordTypes().add(info);

			AddKeywordResponse ret = this.service.addKeyword(parameters);

			// The header is read from the service after the call, so it must follow addKeyword;
			// any nonzero status throws with only the first failure message.
			ResHeader header = ResHeaderUtil.getResHeader(this.service, false);
			if (header.getStatus() != 0) {
				throw new Exception(header.getFailures().get(0).getMessage());

			} else {
				// One KeywordType was sent, so the first returned entry carries the new id.
				return ret.getKeywordTypes().get(0).getKeywordId()+"";
				
			}
		} catch (Exception e) {
			e.printStackTrace();
			// The trace is printed and the error is rethrown carrying only its message.
			throw new Exception(e.getMessage());

		}

	}

	/**
	 * 测试
	 */
	public static void main(String[] args) throws Exception {
		
		String username="baidu-demo0000001";
		String password="PASSWORD_PLACEHOLDER";
		
		BaiduConfig config=new BaiduConfig(username, password);
		Keyword data=new Keyword();
		data.setKeyword("四厢车");
		data.setUnitId("38440591");
		data.setMatchType("精确");
		
		String keywordId=new AddKeywordInfo(config).add(data);
		System.out.println(keywordId);
	}

}
