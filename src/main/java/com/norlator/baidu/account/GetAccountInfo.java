/*
 * Reads an account's budget, balance, cost and payment through the account service and copies them
 * into an Account built from the configured username and password. The service is obtained once in
 * the constructor. get sends a request of type ACCOUNT_FENG_CHAO, then checks the response header.
 * If the header status is not 0, get throws the first failure's message.
 */
package com.norlator.baidu.account;

import com.baidu.api.client.core.ResHeaderUtil;
import com.baidu.api.sem.common.v2.ResHeader;
import com.baidu.api.sem.sms.v2.AccountInfoType;
import com.baidu.api.sem.sms.v2.AccountService;
import com.baidu.api.sem.sms.v2.GetAccountInfoRequest;
import com.baidu.api.sem.sms.v2.GetAccountInfoResponse;
import com.norlator.baidu.v2.core.ServiceFactory;
import com.norlator.baidu.v2.core.VersionService;
import com.norlator.common.BaiduConfig;
import com.norlator.data.Account;

public class GetAccountInfo {

	/**
	 * Values for the request type; get sends ACCOUNT_FENG_CHAO.
	 */
	public static final int ACCOUNT_FENG_CHAO = 1;
	public static final int ACCOUNT_WANG_MENG = 2;
	
	private BaiduConfig config;
	private AccountService service;
	
	/**Constructor**/
	public GetAccountInfo(BaiduConfig config){
		this.config = config;
		VersionService factory = ServiceFactory.getInstance(this.config);
		service = factory.getService(AccountService.class);
	}
	
	/**取账户信息**/
	public Account get() throws Exception{
		// The Account is created before the call, so its credentials come from the config and only
		// the four money fields come from the response.
		Account account = new Account(config.getUsername(), config.getPassword());
		try{
			GetAccountInfoRequest request = new GetAccountInfoRequest();
			request.setType(ACCOUNT_FENG_CHAO);
			GetAccountInfoResponse response = service.getAccountInfo(request);
			
			ResHeader rheader = ResHeaderUtil.getResHeader(service, true);
			if(rheader.getStatus()==0){
				// Read only after the header reports status 0, so a failed call never copies
				// partial values.
				AccountInfoType info = response.getAccountInfoType();
				account.setBudget(info.getBudget());
				account.setBalance(info.getBalance());
				account.setCost(info.getCost());
				account.setPayment(info.getPayment());
			}else{
				throw new Exception(rheader.getFailures().get(0).getMessage());
			}	
		}catch(Exception e){
			e.printStackTrace();
			// Rethrown with the message only, so the original exception is not kept as the cause.
			throw new Exception(e.getMessage());
		}
		return account;
	}
	
	public static void main(String[] args) throws Exception {
		String username = "sample-user-b"; // 用户名
		String password = "<password>"; // 密码
		BaiduConfig config = new BaiduConfig(username, password);
		GetAccountInfo get = new GetAccountInfo(config);
		Account account = get.get();
		// Prints the four fields that get filled in.
		System.out.println("Balance: "+account.getBalance());
		System.out.println("Budget: "+account.getBudget());
		System.out.println("Cost: "+account.getCost());
		System.out.println("Payment: "+account.getPayment());
	}
}
