/*
 * Builds one campaign record from a Plan, sends it to the campaign service as an add request, and
 * returns the new campaign id as a string. The constructor must run first: it gets a
 * CampaignService from the ServiceFactory for the given config, and add uses that same service
 * both for the call and for reading the response header. A Plan field that is null stays unset on
 * the campaign, except pause, which falls back to false.
 */
package com.norlator.baidu.plan;

import com.baidu.api.client.core.ResHeaderUtil;
import com.baidu.api.sem.common.v2.ResHeader;
import com.baidu.api.sem.sms.v2.AddCampaignRequest;
import com.baidu.api.sem.sms.v2.AddCampaignResponse;
import com.baidu.api.sem.sms.v2.CampaignService;
import com.baidu.api.sem.sms.v2.CampaignType;
import com.norlator.baidu.util.PlanUtil;
import com.norlator.baidu.util.RegionUtil;
import com.norlator.baidu.v2_1.core.ServiceFactory;
import com.norlator.baidu.v2_1.core.VersionService;
import com.norlator.common.BaiduConfig;
import com.norlator.data.Plan;

import java.util.Arrays;

/**
 * 推广计划添加
 */
public class AddPlan {
    
    private BaiduConfig config = null ;
    
    private CampaignService service = null;
    
    public AddPlan(BaiduConfig config) {
        this.config = config ;
        VersionService factory = ServiceFactory.getInstance(config);
        // One service per instance; add reads the response header from this same object, so the
        // call and the header read must happen on it in that order.
        service = factory.getService(CampaignService.class);
    }

    public String add(Plan data) throws Exception {
        try {
            CampaignType camp = new CampaignType();
            if (data.getBudget() != null) {              
                // Budget is converted by PlanUtil and set only when given, so a Plan without a
                // budget sends no budget at all.
                camp.setBudget(PlanUtil.setBudget(data.getBudget()));
            }
            camp.setCampaignName(data.getPlanName());
            // These two values are fixed for every new campaign and never come from the Plan.
            camp.setJoinContent(false);
            camp.setShowProb(1);
            // 投放管理 
            if (data.getPause() != null && data.getPause()) {
                camp.setPause(true);
            } else {
                camp.setPause(false);
            }
            // 否定关键词
            if (data.getNegativeWords() != null) {
                // Words are appended in array order to the list the campaign getter returns.
                camp.getNegativeWords().addAll(Arrays.asList(data.getNegativeWords()));
            }
            if (data.getExactNegativeWords() != null) {
                camp.getExactNegativeWords().addAll(Arrays.asList(data.getExactNegativeWords()));
            }
            // 地域 
            if (data.getRegionTarget() != null) {
                // Region names become ids through RegionUtil; the demo passes 北京 and 上海.
                camp.getRegionTarget().addAll(RegionUtil.getRegionIdByValue(data.getRegionTarget()));
            }
            
            AddCampaignRequest parameter = new AddCampaignRequest();
            parameter.getCampaignTypes().add(camp);    
            
            // 调用API
            AddCampaignResponse ret = service.addCampaign(parameter);
            ResHeader rheader = ResHeaderUtil.getResHeader(service, false);
            // Any non-zero status is a failure, and only the first failure message is passed on.
            if (rheader.getStatus() != 0) {
                throw new Exception(rheader.getFailures().get(0).getMessage());
            }
            
            // Exactly one campaign was sent, so element 0 of the response holds its id, turned
            // into a string by concatenation.
            return ret.getCampaignTypes().get(0).getCampaignId() + "";
        } catch (Exception e) {
            e.printStackTrace();
            // The stack trace is printed first; the caller then gets a plain Exception carrying
            // only the message.
            throw new Exception(e.getMessage());
        }
    }
    
    public static void main(String[] args) throws Exception {
        String username = "demo-user"; //设置用户名
        String password = "YOUR_PASSWORD"; //设置用密码
        
        BaiduConfig config = new BaiduConfig(username, password);
        AddPlan addPlan = new AddPlan(config) ;
        Plan data = new Plan();
        data.setPlanName("测试计划v2_2");
        data.setNegativeWords(new String[]{"机票", "车票"});
        data.setRegionTarget(new String[]{"北京", "上海"});
        String planId = addPlan.add(data);
        System.out.println(planId);
        
    }
    
    
}
