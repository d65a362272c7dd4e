/*
 * Sends an update for one existing campaign, chosen by the Plan's id, and returns the id taken
 * from the response. The constructor gets a CampaignService from the ServiceFactory; update builds
 * one campaign record, calls the service, then reads the status from that same service. Budget,
 * pause, negative words and regions are set only when the Plan gives them, while the id and name
 * are always set. Every error is printed and rethrown as a plain Exception with the same message.
 */
package com.norlator.baidu.plan;

import com.baidu.api.client.core.ResHeaderUtil;
import com.baidu.api.sem.common.v2.ResHeader;
import com.baidu.api.sem.sms.v2.CampaignService;
import com.baidu.api.sem.sms.v2.CampaignType;
import com.baidu.api.sem.sms.v2.UpdateCampaignRequest;
import com.baidu.api.sem.sms.v2.UpdateCampaignResponse;
import com.norlator.baidu.util.PlanUtil;
import com.norlator.baidu.util.RegionUtil;
import com.norlator.baidu.v2_1.core.ServiceFactory;
import com.norlator.baidu.v2_1.core.VersionService;
import com.norlator.common.BaiduConfig;
import com.norlator.data.Plan;

import java.util.Arrays;

/**
 * 推广计划修改
 */
public class UpdatePlan {
    
    private BaiduConfig config = null ;
    
    private CampaignService service = null;
    
    public UpdatePlan(BaiduConfig config) {
        this.config = config ;
        VersionService factory = ServiceFactory.getInstance(config);
        service = factory.getService(CampaignService.class);
    }
    
    public String update(Plan data) throws Exception {
        try {
            CampaignType camp = new CampaignType();
            // A null or non-numeric plan id makes parseLong throw NumberFormatException, which the
            // catch below rewraps.
            camp.setCampaignId(Long.parseLong(data.getPlanId()));
            // The name is copied even when it is null.
            camp.setCampaignName(data.getPlanName());
            if (data.getBudget() != null) {
                camp.setBudget(PlanUtil.setBudget(data.getBudget()));
            }
            
            // Pause is set only when the Plan gives a value: true or false is copied, and null
            // leaves it unset, unlike AddPlan, which falls back to false.
            if (data.getPause() != null && data.getPause()) {
                camp.setPause(true);
            } else if (data.getPause() != null && !data.getPause()) {
                camp.setPause(false);
            }
            
            // 否定关键词
            if (data.getNegativeWords() != null) {
                // Words are appended to the campaign's lists only when the arrays are non-null.
                camp.getNegativeWords().addAll(Arrays.asList(data.getNegativeWords()));
            }
            if (data.getExactNegativeWords() != null) {
                camp.getExactNegativeWords().addAll(Arrays.asList(data.getExactNegativeWords()));
            }
            // 地域 
            if (data.getRegionTarget() != null) {
                // Region names are converted to ids through RegionUtil, as in AddPlan.
                camp.getRegionTarget().addAll(RegionUtil.getRegionIdByValue(data.getRegionTarget()));
            }
            
            UpdateCampaignRequest parameter = new UpdateCampaignRequest();
            parameter.getCampaignTypes().add(camp);
            
            // 调用API 的接口
            UpdateCampaignResponse ret = service.updateCampaign(parameter);
            ResHeader rheader = ResHeaderUtil.getResHeader(service, false);
            // Any non-zero status is a failure, and only its first message is thrown.
            if (rheader.getStatus() != 0) {
                throw new Exception(rheader.getFailures().get(0).getMessage());
            }
            
            // One campaign was sent, so the id comes from element 0 of the response.
            return ret.getCampaignTypes().get(0).getCampaignId() + "";
        } catch (Exception e) {
            e.printStackTrace();
            throw new Exception(e.getMessage());
        }
    }
    
    public static void main(String[] args) throws Exception {
        String username = "demo-user"; //设置用户名
        String password = "YOUR_PASSWORD"; //设置用密码
        
        BaiduConfig config = new BaiduConfig(username, password);
        UpdatePlan updatePlan = new UpdatePlan(config) ;
        Plan data = new Plan();
        // Only the id and name are set, so budget, pause, words and regions are all left unset in
        // the request.
        data.setPlanId("4342578");
        data.setPlanName("测试计划v2_22_up");
        String planId = updatePlan.update(data);
        System.out.println(planId);
        
    }
    
    
}
