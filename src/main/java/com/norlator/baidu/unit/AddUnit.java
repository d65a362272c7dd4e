/*
 * Creates one promotion group through the SMS v2 AdgroupService. addUnit copies a Unit into an
 * AdgroupType, sends a single-item add request, checks the response header and returns the new
 * group ID as a string. The constructor gets the service once from the factory for the given
 * config, so one instance can serve several calls.
 */
package com.norlator.baidu.unit;

import com.baidu.api.client.core.ResHeaderUtil;
import com.baidu.api.sem.common.v2.ResHeader;
import com.baidu.api.sem.sms.v2.AddAdgroupRequest;
import com.baidu.api.sem.sms.v2.AddAdgroupResponse;
import com.baidu.api.sem.sms.v2.AdgroupService;
import com.baidu.api.sem.sms.v2.AdgroupType;
import com.norlator.baidu.util.UnitUtil;
import com.norlator.baidu.v2.core.ServiceFactory;
import com.norlator.baidu.v2.core.VersionService;
import com.norlator.common.BaiduConfig;
import com.norlator.data.Unit;

import java.util.Arrays;

public class AddUnit {
	private BaiduConfig config;
	private AdgroupService service;// 推广组服务
	
	public AddUnit(BaiduConfig config) {
		this.config=config;
		VersionService factory=ServiceFactory.getInstance(config);
		service=factory.getService(AdgroupService.class);
	}

	/**
	 * 增加推广组
	 * 
	 * @param data
	 * @return 增加推广组的id
	 * @throws Exception
	 */
	public String addUnit(Unit data) throws Exception {
		try {
			
			AdgroupType adgroupType = new AdgroupType();
			adgroupType.setCampaignId(Long.valueOf(data.getPlanId()));// 推广计划ID
			adgroupType.setAdgroupName(data.getUnitName());// 推广组名称
			// maxPrice is unboxed here, so a Unit without a max price fails before any request is
			// sent.
			adgroupType.setMaxPrice((double) data.getMaxPrice());// 推广组最高出价
			// 推广组暂停状态
			// 暂停：true 激活:false
			if (data.getPause()!=null&&data.getPause()) {
				adgroupType.setPause(true);
			} else {
				adgroupType.setPause(false);
			}
			// 推广组否定词
			if (data.getNegativeWords() != null) {
				adgroupType.getNegativeWords().addAll(Arrays.asList(data.getNegativeWords()));
			}
			// 推广组否定完全匹配词
			if (data.getExactNegativeWords() != null) {
				adgroupType.getExactNegativeWords().addAll(Arrays.asList(data.getExactNegativeWords()));
			}
			// UnitUtil maps the Unit's status name to the API's status value.
			adgroupType.setStatus(UnitUtil.getStatusValueByName(data.getStatus()));

			AddAdgroupRequest request = new AddAdgroupRequest();
			request.getAdgroupTypes().add(adgroupType);

			AddAdgroupResponse response = service.addAdgroup(request);
			// The outcome is read from the service's response header, not from the response body.
			// Any non-zero status is a failure, and only the first failure message is reported.
			ResHeader rheader = ResHeaderUtil.getResHeader(service, false);
			if (rheader.getStatus() != 0) {
				throw new Exception(rheader.getFailures().get(0).getMessage());
			}
			// Only one group was sent, so the first returned entry carries the new ID.
			return response.getAdgroupTypes().get(0).getAdgroupId() + "";

		} catch (Exception e) {
			e.printStackTrace();
			// The original type and trace are printed here, and callers receive a plain Exception
			// holding only the message.
			throw new Exception(e.getMessage());
		}
	}
	
	
	/**
	 * Demo: adds a paused unit with max price 2.0 under a fixed plan ID and prints the returned
	 * ID.
	 */
	public static void main(String[] args) throws Exception {
        String apiUserName="demo-account";
        String apiPassWord="YOUR_PASSWORD";
        BaiduConfig config=new BaiduConfig(apiUserName,apiPassWord);
        
        AddUnit addUnit=new AddUnit(config);
        Unit data=new Unit();
        data.setPlanId("3811066");
        data.setUnitName("测试单元_2010");
        data.setPause(true);
        data.setMaxPrice(2.0f);
        String unitId=addUnit.addUnit(data);
        System.out.println("unitId:"+unitId);
	}

}
