/*
 * Lists the keywords of one unit: the constructor resolves a KeywordService for the account
 * config, and get sends the unit id as the only adgroup id of a request, then flattens the
 * returned groups and their KeywordTypes into Keyword objects. main prints the keywords of one
 * unit.
 */
package com.norlator.baidu.keyword;

import com.baidu.api.client.core.ResHeaderUtil;
import com.baidu.api.sem.common.v2.ResHeader;
import com.baidu.api.sem.sms.v2.GetKeywordByAdgroupIdRequest;
import com.baidu.api.sem.sms.v2.GetKeywordByAdgroupIdResponse;
import com.baidu.api.sem.sms.v2.GroupKeyword;
import com.baidu.api.sem.sms.v2.KeywordService;
import com.baidu.api.sem.sms.v2.KeywordType;
import com.norlator.baidu.util.KeywordUtil;
import com.norlator.baidu.v2_1.core.ServiceFactory;
import com.norlator.baidu.v2_1.core.VersionService;
import com.norlator.common.BaiduConfig;
import com.norlator.data.Keyword;

import java.util.ArrayList;
import java.util.List;

/**
 * 根据单元id获取关键词列表
 * 
 *
 */
public class GetKeywordByUnitId {
	private BaiduConfig config;
	private KeywordService service;

	public GetKeywordByUnitId(BaiduConfig config) {
		this.config = config;
		VersionService factory = ServiceFactory.getInstance(config);
		this.service = factory.getService(KeywordService.class);
	}

	public List<Keyword> get(Long unitId) throws Exception {
		List<Keyword> list = new ArrayList<Keyword>();

		try {
			GetKeywordByAdgroupIdRequest parameters = new GetKeywordByAdgroupIdRequest();

			parameters.getAdgroupIds().add(unitId);

			GetKeywordByAdgroupIdResponse ret = service.getKeywordByAdgroupId(parameters);

			ResHeader header = ResHeaderUtil.getResHeader(this.service, false);
			// Only status 0 is accepted; any other status, partial results included, throws with
			// the first failure message and discards returned keywords.
			if (header.getStatus() == 0) {
				for (GroupKeyword groupKeyword : ret.getGroupKeywords()) {
					for (KeywordType keyword : groupKeyword.getKeywordTypes()) {
						Keyword data = new Keyword();
						// Convert to Keyword one by one
						data.setUnitId("" + groupKeyword.getAdgroupId());
						data.setKeywordId(keyword.getKeywordId()+"");
						data.setLinkUrl(keyword.getDestinationUrl());
						if (keyword.getPrice()!=null){
							data.setPrice(Float.parseFloat(keyword.getPrice()+""));
						}else {
							// A missing price becomes 0f, the same mapping the by-id lookup uses.
							data.setPrice(0f);
						}
						data.setPause(keyword.isPause());
						data.setKeyword(keyword.getKeyword());
						data.setMatchType(KeywordUtil.getMatchTypeValueById(keyword.getMatchType()));
						data.setStatus(KeywordUtil.getStatusValueById(keyword.getStatus()));
						// Bidding strategy is fixed to CPC, as in the by-id lookup.
						data.setBidding_strategy("CPC");
						list.add(data);// 不要少这个list.add操作，太严重了
					}
				}
				return list;
			} else {
				throw new Exception(header.getFailures().get(0).getMessage());

			}
		} catch (Exception e) {
			// The trace is printed, then the error is rethrown with only its message.
			e.printStackTrace();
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
		List<Keyword> list=new GetKeywordByUnitId(config).get(40047441L);
		for (Keyword data : list) {
			System.out.println(data.getKeyword()+":"+data.getKeywordId()+":"+data.getMatchType()+":"+data.getPrice());
		}
	}

}
