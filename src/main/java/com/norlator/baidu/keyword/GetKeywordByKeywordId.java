/*
 * Fetches keyword details by id: the constructor resolves a KeywordService for the account config,
 * get(long[]) sends all ids in one request and converts each returned KeywordType into a Keyword,
 * and get(long) wraps a single id around it. convertToLong turns a comma-separated string into the
 * id array, and main prints one lookup.
 */
package com.norlator.baidu.keyword;

import com.baidu.api.client.core.ResHeaderUtil;
import com.baidu.api.sem.common.v2.ResHeader;
import com.baidu.api.sem.sms.v2.GetKeywordByKeywordIdRequest;
import com.baidu.api.sem.sms.v2.GetKeywordByKeywordIdResponse;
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
 * 根据关键词id获取关键词详情
 * 
 *
 */
public class GetKeywordByKeywordId {
	private BaiduConfig config;
	private KeywordService service;

	public GetKeywordByKeywordId(BaiduConfig config) {
		this.config = config;
		VersionService factory = ServiceFactory.getInstance(config);
		this.service = factory.getService(KeywordService.class);
	}

	public List<Keyword> get(long[] keywordIds) throws Exception {
		List<Keyword> list = new ArrayList<Keyword>();

		try {
			GetKeywordByKeywordIdRequest parameters = new GetKeywordByKeywordIdRequest();

			for (long id : keywordIds) {
				parameters.getKeywordIds().add(id);
			}

			GetKeywordByKeywordIdResponse ret = service.getKeywordByKeywordId(parameters);

			ResHeader header = ResHeaderUtil.getResHeader(this.service, false);
			// Status 0 is full success and 1 a partial result that is still converted; any other
			// status throws with the first failure's message.
			if (header.getStatus() != 0 && header.getStatus() != 1) {
				throw new Exception(header.getFailures().get(0).getMessage());

			} else {
				/*
				 * header.getStatus() == 1
				 * 查询异常，但是有一部分数据返回，意味着取不到数据的情况下会返回“null”，list里面还会有一个元素 因此需要对元素进行排空
				 */
				for (KeywordType keyword : ret.getKeywordTypes()) {
					// Because null entries are skipped, the list can be shorter than keywordIds
					// and its positions need not match the requested ids.
					if (keyword == null) {
						continue;
					}
					Keyword data = new Keyword();
					// Convert to Keyword one by one
					data.setKeywordId(keyword.getKeywordId()+"");
					data.setLinkUrl(keyword.getDestinationUrl());
					// A missing price becomes 0f; otherwise it goes through its string form, so
					// 1.5 becomes "1.5" and then 1.5f.
					if (keyword.getPrice()!=null){
						data.setPrice(Float.parseFloat(keyword.getPrice()+""));
					}else {
						data.setPrice(0f);
					}
					data.setPause(keyword.isPause());
					data.setKeyword(keyword.getKeyword());
					data.setMatchType(KeywordUtil.getMatchTypeValueById(keyword.getMatchType()));
					data.setStatus(KeywordUtil.getStatusValueById(keyword.getStatus()));
					// Bidding strategy is set to CPC for every keyword regardless of the reply.
					data.setBidding_strategy("CPC");
					data.setUnitId(keyword.getAdgroupId()+"");
					list.add(data);// 不要少这个list.add操作，太严重了
				}
				return list;
			}

		} catch (Exception e) {
			// Any failure is rethrown carrying only its message, without printing a trace.
			throw new Exception(e.getMessage());

		}
	}

	public Keyword get(long keywordId) throws Exception {
		List<Keyword> list = get(new long[] { keywordId });
		// Null when the reply held no usable entry for that id.
		if (list.size() > 0) {
			return list.get(0);
		} else {
			return null;
		}
	}
	
	public static long[] convertToLong(String str) {
		// The input is echoed in brackets to standard output before parsing.
		System.out.println("["+str+"]");
		String[] array = str.split(",");
		long[] result = new long[array.length];
		for(int i=0;i<array.length;i++){
			// "1,2" gives [1, 2]; spaces or an empty piece make Long.parseLong throw
			// NumberFormatException.
			result[i] = Long.parseLong(array[i]);
		}
		return result;
	}

	/**
	 * 测试
	 */
	public static void main(String[] args) throws Exception {

		String username="baidu-sample0000002";
		String password="PASSWORD_PLACEHOLDER";
		String keywordIds = "147595505";

		BaiduConfig config = new BaiduConfig(username, password);
		List<Keyword> list = new GetKeywordByKeywordId(config).get(convertToLong(keywordIds));
		int i = 0;
		for(Keyword keyword : list){
			System.out.println(i);
			System.out.println(keyword.getKeyword());
			System.out.println(keyword.getPrice());
			System.out.println(keyword.getLinkUrl());
			i ++;
		}
	}

}
