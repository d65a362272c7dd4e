/*
 * Sends the budget of an Account to the account service as the new budget. Only the budget is
 * copied into the request; the other Account fields are not sent. Success is judged from the
 * response header alone. update never returns false: it returns true when the status is 0 and
 * otherwise throws with the first failure's message.
 */
package com.norlator.baidu.account;

import com.baidu.api.client.core.ResHeaderUtil;
import com.baidu.api.sem.common.v2.ResHeader;
import com.baidu.api.sem.sms.v2.AccountInfoType;
import com.baidu.api.sem.sms.v2.AccountService;
import com.baidu.api.sem.sms.v2.UpdateAccountInfoRequest;
import com.norlator.baidu.v2.core.ServiceFactory;
import com.norlator.baidu.v2.core.VersionService;
import com.norlator.common.BaiduConfig;
import com.norlator.data.Account;

/**
 * 更新账户信息
 **/
public class UpdateAccountInfo {
	
	public static final int ACCOUNT_FENG_CHAO = 1;
	public static final int ACCOUNT_WANG_MENG = 2;
	
	private BaiduConfig config;
	
	private AccountService service;
	
	/**Constructor**/
	public UpdateAccountInfo(BaiduConfig config){
		this.config = config;
		VersionService factory = ServiceFactory.getInstance(this.config);
		service = factory.getService(AccountService.class);
	}
	
	/**
	 * 更新账户的预算
	 */
	public boolean update(Account account) throws Exception{
		boolean result = false;
		try{
			// Passed through as is; no range or null check happens here.
			Double budget = account.getBudget(); //预算
			AccountInfoType data = new AccountInfoType();
			data.setBudget(budget);
			UpdateAccountInfoRequest request = new UpdateAccountInfoRequest();
			request.setAccountInfoType(data);
			// The call's return value is not used; the header read next decides the outcome.
			service.updateAccountInfo(request);
			ResHeader rheader = ResHeaderUtil.getResHeader(service, true);
			if(rheader.getStatus()==0){
				result = true;
			}else{
				throw new Exception(rheader.getFailures().get(0).getMessage());
			}	
		}catch(Exception e){
			e.printStackTrace();
			// Only the message survives the rethrow; the original exception is not attached as
			// cause.
			throw new Exception(e.getMessage());
		}
		return result;
	}
	
	public static void main(String[] args) throws Exception {
		String username = "sample-user-a";
		String password = "<password>";
		BaiduConfig config = new BaiduConfig(username, password);
		Account account = new Account(username,password);
		// Sets a budget of 0.01 on the configured account and prints the boolean result.
		account.setBudget(0.01);

		UpdateAccountInfo update = new UpdateAccountInfo(config);
		boolean b = update.update(account);
		System.out.println(b);
	}
}
