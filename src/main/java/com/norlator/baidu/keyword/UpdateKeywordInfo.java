/*
 * Edits one existing keyword's text, destination URL, match type, price and pause flag through
 * KeywordService and returns the keyword id echoed back. update copies the Keyword fields into a
 * single KeywordType, sends it, and checks the response header read from the service afterwards.
 */
package com.norlator.baidu.keyword;

import com.baidu.api.client.core.ResHeaderUtil;
import com.baidu.api.sem.common.v2.ResHeader;
import com.baidu.api.sem.sms.v2.KeywordService;
import com.baidu.api.sem.sms.v2.KeywordType;
import com.baidu.api.sem.sms.v2.UpdateKeywordRequest;
import com.baidu.api.sem.sms.v2.UpdateKeywordResponse;
import com.norlator.baidu.util.KeywordUtil;
import com.norlator.baidu.v2_1.core.ServiceFactory;
import com.norlator.baidu.v2_1.core.VersionService;
import com.norlator.common.BaiduConfig;
import com.norlator.data.Keyword;

public class UpdateKeywordInfo {

	private BaiduConfig config;
	private KeywordService service;
	
	public UpdateKeywordInfo(BaiduConfig config) {
		this.config =config;
		final VersionService factory =ServiceFactory.getInstance(this.config);
		this.service=factory.getService(KeywordService.class);
	}
	
	/**
	 * Returns the id of the first keyword in the response as a string; a nonzero status throws
	 * with the first failure's message. Every exception is printed and rethrown as a plain
	 * Exception carrying only its message. This includes a bad id or an empty response list.
	 */
	public String update(Keyword data) throws Exception {
		/*
		 * 成功:返回kwId
		 * 失败:抛出异常(无返回值)
		 */
		try {
			final UpdateKeywordRequest parameters = new com.baidu.api.sem.sms.v2.UpdateKeywordRequest();
			final KeywordType info = new com.baidu.api.sem.sms.v2.KeywordType();
			
			info.setKeywordId(Long.parseLong(data.getKeywordId()));
			// Keyword text and URL are copied even when null, while the fields below are set only
			// when the source value is non-null.
			info.setKeyword(data.getKeyword());
			info.setDestinationUrl(data.getLinkUrl());
			
			// The textual match type is translated to an id by KeywordUtil before it is sent.
			if(data.getMatchType()!=null)
				info.setMatchType(KeywordUtil.getMatchTypeIdByValue(data.getMatchType()));
			
			if(data.getPrice()!=null)
				info.setPrice(Double.parseDouble(data.getPrice()+""));
			
			// A null pause leaves the flag unset; true and false are passed through as they are.
			if(data.getPause()!=null) {
				if(data.getPause()) 
					info.setPause(true);
				else if(!data.getPause()) 
					info.setPause(false);
			}
			
			parameters.getKeywordTypes().add(info);
			
			final UpdateKeywordResponse ret = service.updateKeyword(parameters);
			
			final ResHeader rheader =ResHeaderUtil.getResHeader(service,false);

			if(rheader.getStatus()==0) 
				return ret.getKeywordTypes().get(0).getKeywordId()+"";
			else throw new Exception(rheader.getFailures().get(0).getMessage());
			
		} catch (final Exception e) {
			e.printStackTrace();
			throw new Exception(e.getMessage());
		}
	}
	
	/**
	 * Demo: renames keyword 818285330 and prints the returned id.
	 */
	public static void main(String[] args) throws Exception {
		final String username = "baidu-demo-user";
		final String password = "PASSWORD";
		BaiduConfig config=new BaiduConfig(username,password);
		
		Keyword data = new Keyword();
		data.setKeywordId("818285330");
		data.setKeyword("黄金周2");
		
		String keywordId = new UpdateKeywordInfo(config).update(data);
		
		System.out.println(keywordId);
		
	}
	
}
