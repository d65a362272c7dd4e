/*
 * Fetches related-keyword suggestions for a set of seed words through KRService and groups them
 * into a map. get runs a three-step exchange. It submits the seeds to get a file id, polls that
 * file's generation state, and asks for the file's path. It then downloads the content and parses
 * its tab-separated lines. The three request helpers share the KRService built in the constructor,
 * and each reads the response header back after its call and throws on a nonzero status.
 */
package com.norlator.baidu.keyword;

import com.baidu.api.client.core.ResHeaderUtil;
import com.baidu.api.sem.common.v2.ResHeader;
import com.baidu.api.sem.sms.v2.GetKRFileIdbySeedWordRequest;
import com.baidu.api.sem.sms.v2.GetKRFileIdbySeedWordResponse;
import com.baidu.api.sem.sms.v2.GetKRFilePathRequest;
import com.baidu.api.sem.sms.v2.GetKRFilePathResponse;
import com.baidu.api.sem.sms.v2.GetKRFileStateRequest;
import com.baidu.api.sem.sms.v2.GetKRFileStateResponse;
import com.baidu.api.sem.sms.v2.KRService;
import com.baidu.api.sem.sms.v2.SeedFilter;
import com.norlator.common.JSONSimpler;
import com.norlator.baidu.v2_1.core.ServiceFactory;
import com.norlator.baidu.v2_1.core.VersionService;
import com.norlator.common.BaiduConfig;
import com.norlator.common.CommonUtil;
import com.norlator.common.PatternUtil;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GetRelatedKeywords {
	/*
	 * 获取推荐关键词
	 * 
	 * */
	
	private BaiduConfig config;
	/**
	 * Client stub created once in the constructor and reused by every request helper;
	 * ResHeaderUtil reads each call's header back from this same object, so each helper checks the
	 * header right after its own call.
	 */
	private KRService service;
	
	public GetRelatedKeywords(BaiduConfig config) {
		this.config =config;
		final VersionService factory =ServiceFactory.getInstance(this.config);
		this.service=factory.getService(KRService.class);
	}
	
	/**
	 * Maps the first captured field of each data line to every second-field value found for it; a
	 * failing remote call or download throws, and an empty or header-only file yields an empty
	 * map.
	 */
	public Map<String,List<String>> get(String[] keywordArray) throws Exception {
		/*
		 * 成功:Map<String,List<String>> return
		 * 失败:抛出异常，无return
		 */
		final Map<String,List<String>> result = new HashMap<String,List<String>>();
		
		GetKRFileIdbySeedWordResponse fileIdResponse=this.getKRFileIdbySeedWord(keywordArray);
		
		// Bounds the wait: post-decrement passes the tests for 10 down to 1, and on the eleventh
		// test nTry is 0, so the state call is skipped. That allows at most ten state checks and
		// ten 10-second sleeps, about 100 seconds. The path is requested whether or not state 3
		// was ever seen.
		int nTry=10;
		while(nTry-->0&&this.getKRFileState(fileIdResponse.getKrFileId()).getIsGenerated().intValue()!=3) {
			Thread.sleep(10000L);
		}
		String filepath=this.getKRFilePath(fileIdResponse.getKrFileId()).getFilePath();
		System.out.println("filepath="+filepath);
		String content="";
		// A failed download is retried once; a second failure propagates out of get.
		try{
			content=CommonUtil.getHTML(filepath);
		}catch(Exception e) {
			content=CommonUtil.getHTML(filepath);
		}
		
		// Captures the first two tab-terminated fields of a line; a line a<TAB>b<TAB>c yields
		// entries a and b.
		String regEx="^(.+?)\t(.+?)\t";
		List<String[]> list=PatternUtil.matchList(content, regEx);
		// The first match is treated as a header and skipped, so one match or none means no data.
		if(list==null||list.size()<=1)
			return result;
		for(int n=1;n<list.size();n++) {
			String[] s = list.get(n);
			// Values under a repeated key accumulate: lines a<TAB>b and a<TAB>c give a -> [b, c].
			List<String> re=result.get(s[1]);
			if(re==null) {
				re=new ArrayList<String>();
				result.put(s[1], re);
			}
			re.add(s[2]);
			result.put(s[1], re);
		}
		
		return result;

	}
	
	/**
	 * Submits the seed words with an empty SeedFilter and returns the response holding the KR file
	 * id; a nonzero header status throws ClientBusinessException carrying both header and
	 * response.
	 */
	public GetKRFileIdbySeedWordResponse 
				getKRFileIdbySeedWord(String[] keywordArray)
	{ 
		final GetKRFileIdbySeedWordRequest parameter=new GetKRFileIdbySeedWordRequest();
		final SeedFilter sFilter = new com.baidu.api.sem.sms.v2.SeedFilter();
		
		for(final String data:keywordArray)
			parameter.getSeedWords().add(data);
		
		parameter.setSeedFilter(sFilter);
		
		
			 
		
		 final GetKRFileIdbySeedWordResponse ret =service.getKRFileIdbySeedWord(parameter);
		 final ResHeader rheader = ResHeaderUtil.getResHeader(service,false);
		 
		 if(rheader.getStatus()==0) {
	 		    System.out.println("getKRFileIdbySeedWord.result\n"+ com.baidu.api.client.core.ObjToStringUtil.objToString(ret));
	 		    return ret;
		 }
		 else  throw new com.baidu.api.client.core.ClientBusinessException( rheader,ret);
	 }
	
	/**
	 * Queries the generation state of one KR file; get keeps polling this until it reports 3, and
	 * a nonzero header status throws.
	 */
	public GetKRFileStateResponse 
			getKRFileState(final String krFileId)
	{ 
		final GetKRFileStateRequest parameters=new GetKRFileStateRequest();
		parameters.setKrFileId(krFileId);
		
		 final  GetKRFileStateResponse ret =service.getKRFileState(parameters);
		 
		 final  ResHeader rheader = ResHeaderUtil.getResHeader(service,false);
		 if(rheader.getStatus()==0) {
	 		    System.out.println("getKRFileState.result\n"+com.baidu.api.client.core.ObjToStringUtil.objToString(ret));
	 		    return ret;
		 }
		 else throw new com.baidu.api.client.core.ClientBusinessException(rheader,ret);
	 }
	 
	
	/**
	 * Returns the location of a generated KR file, which get then passes to CommonUtil.getHTML.
	 */
	public GetKRFilePathResponse 
	getKRFilePath(final String krFileId)
	{ 
		final GetKRFilePathRequest parameters = new GetKRFilePathRequest();
		parameters.setKrFileId(krFileId);
		
		final  GetKRFilePathResponse ret =service.getKRFilePath(parameters);
		 
		final  ResHeader rheader = ResHeaderUtil.getResHeader(service,false);
		 
		if(rheader.getStatus()==0) {
 		    System.out.println("getKRFilePath.result\n"+com.baidu.api.client.core.ObjToStringUtil.objToString(ret));
 		    return ret;
		}
		else throw new com.baidu.api.client.core.ClientBusinessException(rheader,ret);
	}
	 
	
	/**
	 * Reads a local file as GBK line by line, ending every line, the last included, with CRLF; any
	 * failure is printed and rethrown as a plain Exception keeping only the original message.
	 */
	public static String readFile(String s_file) throws Exception {
		final StringBuffer sb = new StringBuffer();

		try {
			final FileInputStream fin = new FileInputStream(s_file);
			final InputStreamReader isr = new InputStreamReader(fin, "gbk");
			final BufferedReader br = new BufferedReader(isr);

			String s;
			while ((s = br.readLine()) != null) {
				sb.append(s).append("\r\n");
			}
			fin.close();
			isr.close();

		} catch (final Exception e) {
			e.printStackTrace();
			throw new Exception(e.getMessage());
		}
		return sb.toString();
	}
	
	/**
	 * Runs get for two seed words with the given account and prints the grouped map as JSON.
	 */
	public static void main(String[] args) throws Exception {
		final String username = "baidu-demo-user";
		final String password = "PASSWORD";
		
		final BaiduConfig config =new BaiduConfig(username,password);
		
		String[] keywordArray = new String[] {"机票","车票"};
		final Map<String,List<String>> result = new GetRelatedKeywords(config).get(keywordArray);
		
		System.out.println(JSONSimpler.toJson(result));
	}
	
}
