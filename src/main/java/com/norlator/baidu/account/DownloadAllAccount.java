/*
 * Requests a full export of the account's objects from the account service, waits for it to be
 * generated, then returns the paths of the resulting files. download runs three calls in order.
 * getAllObjects yields a file id. getFileState is polled with that id every ten seconds, up to 20
 * times, until its state equals 3. getAllObjectsPath then reads the account, adgroup, campaign,
 * creative and keyword paths into a map. Each call reads the response header from the shared
 * service and throws the first failure message when the status is not 0.
 */
package com.norlator.baidu.account;

import com.baidu.api.client.core.ResHeaderUtil;
import com.baidu.api.sem.common.v2.ResHeader;
import com.baidu.api.sem.sms.v2.AccountService;
import com.baidu.api.sem.sms.v2.GetAllObjectsPathRequest;
import com.baidu.api.sem.sms.v2.GetAllObjectsPathResponse;
import com.baidu.api.sem.sms.v2.GetAllObjectsRequest;
import com.baidu.api.sem.sms.v2.GetAllObjectsResponse;
import com.baidu.api.sem.sms.v2.GetFileStateRequest;
import com.baidu.api.sem.sms.v2.GetFileStateResponse;
import com.norlator.baidu.v2_1.core.ServiceFactory;
import com.norlator.baidu.v2_1.core.VersionService;
import com.norlator.common.BaiduConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 下载账户
 **/
public class DownloadAllAccount {
	
	private BaiduConfig config;
	
	/**
	 * Built once in the constructor. Each request method reads the response header from this same
	 * instance right after its call, so the header describes the latest call made through it.
	 */
	private AccountService service;
	
	/**Constructor**/
	public DownloadAllAccount(BaiduConfig config){
		this.config = config;
		VersionService factory = ServiceFactory.getInstance(this.config);
		service = factory.getService(AccountService.class);
	}
	
	/**
	 * 下载账户信息
	 */
	public Map<String, String> download() throws Exception {
		Map<String, String> map = new HashMap<String, String>();
		try{
			GetAllObjectsResponse response = this.getAllObjects();
			// i-- > 0 runs the body for i = 20 down to 1: at most 20 polls, ten seconds apart,
			// roughly 200 seconds of waiting in all.
			int i = 20;
			while(i-- > 0) {
				GetFileStateResponse getFileStateResponse = this.getFileState(response.getFileId());
				// A state of 3 ends the wait at once; any other value sleeps and polls again.
				// After 20 polls without it, the loop still ends and the path request below is
				// sent.
				if(getFileStateResponse.getIsGenerated()==3) {
					break;
				}
				Thread.sleep(10 * 1000);  //10秒
			}
			// The file id from the first request ties this lookup to that same export.
			GetAllObjectsPathResponse ret = this.getAllObjectsPath(response.getFileId());
			map.put("AccountFilePath", ret.getAccountFilePath());
			map.put("AdgroupFilePath", ret.getAdgroupFilePath());
			map.put("CampaignFilePath", ret.getCampaignFilePath());
			map.put("CreativeFilePath", ret.getCreativeFilePath());
			map.put("KeywordFilePath", ret.getKeywordFilePath());
		}catch(Exception e){
			e.printStackTrace();
			// The failure is printed, then rethrown with its message and the original exception
			// kept as cause.
			throw new Exception(e.getMessage(),e);
		}
		return map;
	}
	
	/**
	 * 发送账户全量下载请求
	 */
	public GetAllObjectsResponse getAllObjects() throws Exception{
		GetAllObjectsRequest parameters = new GetAllObjectsRequest();
		/**
		 * 指定账户文件后缀名：
   		 * 	0:表示.csv格式文件（压缩）
   		 * 	1:表示.xml格式文件(压缩)
		 */
		parameters.setFormat(0);
		/**
		 * 下载创意质量度信息
		 */
		parameters.setIncludeQuality(true);
		/**
		 * 不下载暂停投放推广计划和暂停推广单元信息
		 */
		parameters.setIncludeTemp(false);
		// The header is read right after the call: status 0 returns the response, any other status
		// throws the message of the first failure.
		GetAllObjectsResponse ret = service.getAllObjects(parameters);
		ResHeader rheader = ResHeaderUtil.getResHeader(service, false);
		if(rheader.getStatus()==0){
			return ret;
		}else{
			throw new Exception(rheader.getFailures().get(0).getMessage());
		}
	}
	
	/**
	 * 获取异步请求处理状态
	 */
	public GetFileStateResponse getFileState(String fileId) throws Exception{
		// Asks for the generation state of the export named by fileId; download and main compare
		// its isGenerated value with 3.
		GetFileStateRequest parameters = new GetFileStateRequest();
		parameters.setFileId(fileId);
		GetFileStateResponse ret = service.getFileState(parameters);
		ResHeader rheader = ResHeaderUtil.getResHeader(service, false);
		if(rheader.getStatus()==0){
			return ret;
		}else{
			throw new Exception(rheader.getFailures().get(0).getMessage());
		}
	}
	
	/**
	 * 获取账户全量文件的路径
	 */
	public GetAllObjectsPathResponse getAllObjectsPath(String fileId) throws Exception{
		// Returns the path response as given; download copies its five paths into the map under
		// fixed keys.
		GetAllObjectsPathRequest parameters = new GetAllObjectsPathRequest();
		parameters.setFileId(fileId);
		GetAllObjectsPathResponse ret = service.getAllObjectsPath(parameters);
		ResHeader rheader = ResHeaderUtil.getResHeader(service, false);
		if(rheader.getStatus()==0){
			return ret;
		}else{
			throw new Exception(rheader.getFailures().get(0).getMessage());
		}
	}
	
	public static void main(String[] args) throws Exception {
		String username = "sample-user-a"; // 用户名
		String password = "<password>"; // 密码
		BaiduConfig config = new BaiduConfig(username, password);
		DownloadAllAccount download = new DownloadAllAccount(config);
		GetAllObjectsResponse response = download.getAllObjects();
		
		// Repeats download's steps directly, but with at most 10 polls, and discards the path
		// response.
		int i = 10;
		while(i-- > 0) {
			GetFileStateResponse getFileStateResponse = download.getFileState(response.getFileId());
			if(getFileStateResponse.getIsGenerated()==3) {
				break;
			}
			Thread.sleep(10 * 1000); //10秒
		}
		
		download.getAllObjectsPath(response.getFileId());
	}
}
