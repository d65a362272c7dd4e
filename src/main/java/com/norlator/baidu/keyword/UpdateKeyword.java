/*
 * Changes the bid price of one existing keyword, identified only by its id, through
 * KeywordService. update builds a single-entry request from a Keyword, sends it, and then checks
 * the response header read back from the service.
 */
package com.norlator.baidu.keyword;

import com.baidu.api.client.core.ResHeaderUtil;
import com.baidu.api.sem.common.v2.ResHeader;
import com.baidu.api.sem.sms.v2.KeywordService;
import com.baidu.api.sem.sms.v2.KeywordType;
import com.baidu.api.sem.sms.v2.UpdateKeywordRequest;
import com.norlator.baidu.v2_1.core.ServiceFactory;
import com.norlator.baidu.v2_1.core.VersionService;
import com.norlator.common.BaiduConfig;
import com.norlator.data.Keyword;

public class UpdateKeyword {
	
	/*
	 * 修改关键词价格
	 * 
	 * */

	private BaiduConfig config;
	private KeywordService service;
	
	public UpdateKeyword(BaiduConfig config) {
		this.config =config;
		final VersionService factory =ServiceFactory.getInstance(this.config);
		this.service=factory.getService(KeywordService.class);
	}
	
	/**
	 * Returns true on a zero header status and otherwise throws, so it never returns false. Any
	 * exception is printed and rethrown as a plain Exception keeping only the message. This
	 * includes the NumberFormatException from a null or non-numeric id.
	 */
	public boolean update(Keyword data) throws Exception {
		/*
		 * 成功:true
		 * 失败:抛出异常
		 */
		try {
			final UpdateKeywordRequest parameters = new com.baidu.api.sem.sms.v2.UpdateKeywordRequest();
			final KeywordType info = new com.baidu.api.sem.sms.v2.KeywordType();
			
			info.setKeywordId(Long.parseLong(data.getKeywordId()));
			
			// Match type is left null so that only the id and the price are filled in.
			info.setMatchType(null);
			
			// Going through a string avoids float widening noise: a price of 0.1f becomes 0.1, not
			// 0.10000000149011612. A null price leaves the field unset.
			if(data.getPrice()!=null)
				info.setPrice(Double.parseDouble(data.getPrice()+""));
			
			parameters.getKeywordTypes().add(info);
			
			service.updateKeyword(parameters);
			
			final ResHeader rheader =ResHeaderUtil.getResHeader(service,false);
			
			if(rheader.getStatus()==0) {
				return true;
			}
			
			else throw new Exception(rheader.getFailures().get(0).getMessage());
		} catch (final Exception e) {
			e.printStackTrace();
			throw new Exception(e.getMessage());
		}
	}
	
	/**
	 * Demo: sets keyword 818285330 to price 0.5 and prints the boolean result.
	 */
	public static void main(String[] args) throws Exception {
		final String username = "baidu-demo-user";
		final String password = "PASSWORD";
		BaiduConfig config=new BaiduConfig(username,password);
		
		Keyword keyword = new Keyword();
		keyword.setKeywordId("818285330");
		keyword.setPrice(0.5f);
		boolean b = new UpdateKeyword(config).update(keyword);
		
		System.out.println(b);
		
	}
}
