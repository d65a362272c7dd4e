/*
 * Updates one promotion group. update copies the ID, name, max price, pause flag and negative word
 * lists from a Unit into an AdgroupType, sends a single-item update request, checks the response
 * header and returns the updated group's ID. Its service factory comes from the v2_1 core package,
 * and the Unit's status and plan ID are not copied.
 */
package com.norlator.baidu.unit;

import com.baidu.api.client.core.ResHeaderUtil;
import com.baidu.api.sem.common.v2.ResHeader;
import com.baidu.api.sem.sms.v2.AdgroupService;
import com.baidu.api.sem.sms.v2.AdgroupType;
import com.baidu.api.sem.sms.v2.UpdateAdgroupRequest;
import com.baidu.api.sem.sms.v2.UpdateAdgroupResponse;
import com.norlator.baidu.v2_1.core.ServiceFactory;
import com.norlator.baidu.v2_1.core.VersionService;
import com.norlator.common.BaiduConfig;
import com.norlator.data.Unit;

import java.util.Arrays;

public class UpdateUnit {
	private BaiduConfig config;
	private AdgroupService service;

	public UpdateUnit(BaiduConfig config) {
		this.config = config;
		VersionService factory = ServiceFactory.getInstance(config);
		service = factory.getService(AdgroupService.class);
	}

	/**
	 * 更新推广单元
	 * @param data 类Unit
	 * @return 修改成功的推广单元ID
	 * @throws Exception
	 */
	public String update(Unit data) throws Exception {
		try {
			AdgroupType adgroupType = new AdgroupType();
			// unitId must be numeric, because it identifies the group to change.
			adgroupType.setAdgroupId(Long.valueOf(data.getUnitId()));// 推广组ID
			adgroupType.setAdgroupName(data.getUnitName());// 推广组名称
			// maxPrice must be set, since calling doubleValue on null throws.
			adgroupType.setMaxPrice(data.getMaxPrice().doubleValue());// 推广组最高出价
			// 推广组暂停状态
			// 暂停：true 激活:false
			if (data.getPause() != null && data.getPause()) {
				adgroupType.setPause(true);
			} else if (data.getPause() != null && !data.getPause()) {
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

			UpdateAdgroupRequest request = new UpdateAdgroupRequest();
			request.getAdgroupTypes().add(adgroupType);

			UpdateAdgroupResponse response = service.updateAdgroup(request);
			// The header status decides success, with any non-zero value reported through its
			// first failure message.
			ResHeader rheader = ResHeaderUtil.getResHeader(service, false);
			if (rheader.getStatus() != 0) {
				throw new Exception(rheader.getFailures().get(0).getMessage());
			}
			return response.getAdgroupTypes().get(0).getAdgroupId() + "";

		} catch (Exception e) {
			e.printStackTrace();
			// After its trace is printed, the original exception is rethrown unchanged.
			throw e;
		}
	}
	
	
	/**
	 * Demo: renames a fixed unit, activates it, sets its max price to 3.0 and prints the returned
	 * ID.
	 */
	public static void main(String[] args) throws Exception {
        String apiUserName="demo-account";
        String apiPassWord="YOUR_PASSWORD";
        BaiduConfig config=new BaiduConfig(apiUserName,apiPassWord);
        
        UpdateUnit updateUnit=new UpdateUnit(config);
        Unit data=new Unit();
        data.setUnitId("39255948");
        data.setUnitName("测试单元_aa_bb__11");
        data.setPause(false);
        data.setMaxPrice(3.0f);
        String unitId=updateUnit.update(data);
        System.out.println("unitId:"+unitId);
           
	}

}
