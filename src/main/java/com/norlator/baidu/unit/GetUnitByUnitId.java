/*
 * Fetches promotion groups by their IDs in one request and converts each returned AdgroupType into
 * a Unit, using the same field mapping as the by-plan lookup. A non-zero header status, or any
 * other failure, is printed and rethrown as a plain Exception that carries only the message. The
 * service is obtained once in the constructor.
 */
package com.norlator.baidu.unit;

import com.baidu.api.sem.common.v2.ResHeader;
import com.baidu.api.sem.sms.v2.AdgroupService;
import com.baidu.api.sem.sms.v2.AdgroupType;
import com.baidu.api.sem.sms.v2.GetAdgroupByAdgroupIdRequest;
import com.baidu.api.sem.sms.v2.GetAdgroupByAdgroupIdResponse;
import com.norlator.baidu.util.UnitUtil;
import com.norlator.baidu.v2.core.ServiceFactory;
import com.norlator.baidu.v2.core.VersionService;
import com.norlator.baidu.v2_1.core.ResHeaderUtil;
import com.norlator.common.BaiduConfig;
import com.norlator.data.Unit;

import java.util.ArrayList;
import java.util.List;

public class GetUnitByUnitId {
	private BaiduConfig config;
	private AdgroupService service;// 推广组服务
	
	public GetUnitByUnitId(BaiduConfig config) {
		this.config=config;
		VersionService factory=ServiceFactory.getInstance(config);
		service=factory.getService(AdgroupService.class);
	}

	/**
	 * 按推广组ID查询推广组
	 * 
	 * @param unitIds 推广组ID
	 * @return 推广组列表
	 * @throws Exception
	 */
	public List<Unit> getUnitByUnitId(long[] unitIds) throws Exception {
		List<Unit> list = new ArrayList<Unit>();
		try {
			GetAdgroupByAdgroupIdRequest request = new GetAdgroupByAdgroupIdRequest();
			// Each ID becomes one entry of the request, so an empty array sends a request with no
			// IDs.
			for (long adgroupId : unitIds) {
				request.getAdgroupIds().add(Long.valueOf(adgroupId));
			}

			GetAdgroupByAdgroupIdResponse response = service.getAdgroupByAdgroupId(request);
			ResHeader rheader = ResHeaderUtil.getResHeader(service, false);
			// A status of 0 means success; otherwise the first failure message becomes the
			// exception text.
			if (rheader.getStatus() == 0) {
				List<AdgroupType> listAdgroup = response.getAdgroupTypes();
				// Units are added in the order the service returns them, and nothing here pairs
				// them with the requested IDs.
				for (AdgroupType ad : listAdgroup) {
					Unit unit = new Unit();
					unit.setUnitId(ad.getAdgroupId() + "");
					unit.setPlanId(ad.getCampaignId() + "");
					unit.setUnitName(ad.getAdgroupName());
					unit.setMaxPrice(ad.getMaxPrice().floatValue());
					unit.setNegativeWords(ad.getNegativeWords().toArray(new String[] {}));
					unit.setExactNegativeWords(ad.getExactNegativeWords().toArray(new String[] {}));
					unit.setPause(ad.isPause());
					unit.setStatus(UnitUtil.getStatusValueById(ad.getStatus()));
					// CPC is a fixed label, not a value read from the API.
					unit.setBidding_strategy("CPC");
					list.add(unit);
				}
			} else {
				throw new Exception(rheader.getFailures().get(0).getMessage());
			}
			return list;
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception(e.getMessage());
		}
	}

	public static void main(String[] args) throws Exception {
        String apiUserName="demo-account";
        String apiPassWord="YOUR_PASSWORD";
        BaiduConfig config=new BaiduConfig(apiUserName,apiPassWord);
        
        GetUnitByUnitId getUnitByUnitId =new GetUnitByUnitId(config);
        String unitId="39255948";

        // Demo: looks up one fixed unit ID and prints each returned name.
        List<Unit> list=getUnitByUnitId.getUnitByUnitId(new long[]{Integer.parseInt(unitId)});
        for(Unit unit:list){
        	System.out.println(unit.getUnitName());
        }
	}

}
