/*
 * Fetches every campaign in the account and turns each one into a Plan. The constructor gets a
 * CampaignService from the ServiceFactory; get sends an empty request, checks the status in the
 * response header, then maps each campaign field by field, converting budget and status through
 * PlanUtil and region ids back to names through RegionUtil. A non-zero status becomes an exception
 * carrying the first failure message. main prints the id, name, negative words and regions of each
 * plan.
 */
package com.norlator.baidu.plan;

import com.baidu.api.sem.common.v2.ResHeader;
import com.baidu.api.sem.sms.v2.CampaignService;
import com.baidu.api.sem.sms.v2.CampaignType;
import com.baidu.api.sem.sms.v2.GetAllCampaignRequest;
import com.baidu.api.sem.sms.v2.GetAllCampaignResponse;
import com.norlator.baidu.util.PlanUtil;
import com.norlator.baidu.util.RegionUtil;
import com.norlator.baidu.v2.core.ResHeaderUtil;
import com.norlator.baidu.v2_1.core.ServiceFactory;
import com.norlator.baidu.v2_1.core.VersionService;
import com.norlator.common.BaiduConfig;
import com.norlator.data.Plan;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 查询账户下全部推广计划
 */
public class GetAllPlan {
    
    private BaiduConfig config = null ;
    
    private CampaignService service = null;
    
    public GetAllPlan(BaiduConfig config) {
        this.config = config ;
        VersionService factory = ServiceFactory.getInstance(config);
        service = factory.getService(CampaignService.class);
    }

    public List<Plan> get()throws Exception {        
        List<Plan> list = new ArrayList<Plan>();
        // The request carries no filter, so it asks for all campaigns.
        GetAllCampaignRequest parameter = new GetAllCampaignRequest();
        GetAllCampaignResponse ret = service.getAllCampaign(parameter);
        ResHeader rheader = ResHeaderUtil.getResHeader(service, false);
        // Status 0 means success; any other value goes to the throw below, and no Plan is
        // returned.
        if (rheader.getStatus() == 0) {
            Plan data = null;
            for (CampaignType campaign : ret.getCampaignTypes()) {
                data = new Plan();
                data.setPlanId(campaign.getCampaignId() + "");
                data.setPlanName(campaign.getCampaignName());
                data.setBudget(PlanUtil.getBudget(campaign.getBudget()));
                data.setPause(campaign.isPause());
                // toArray with a zero-length array returns a new array sized to the list, so an
                // empty list gives an empty array rather than null.
                data.setNegativeWords(campaign.getNegativeWords().toArray(new String[0]));
                data.setExactNegativeWords(campaign.getExactNegativeWords().toArray(new String[0]));
                data.setStatus(PlanUtil.getStatusValueById(campaign.getStatus()));
                // Region ids are turned back into names, the reverse of the mapping done when
                // adding.
                data.setRegionTarget(RegionUtil.getRegionValueById(campaign.getRegionTarget()));
                // Every plan is marked CPC, whatever the campaign holds.
                data.setBidding_strategy("CPC");
                list.add(data);
            }
        } else {
            // This exception is not caught in get, so it goes straight to the caller.
            throw new Exception(rheader.getFailures().get(0).getMessage());
        }
        
        return list;
        
    }
    
    
    public static void main(String[] args) throws Exception{
        String username = "demo-user"; //设置用户名
        String password = "YOUR_PASSWORD"; //设置用密码
        
        try {
            BaiduConfig config = new BaiduConfig(username, password);
            GetAllPlan getPlan = new GetAllPlan(config) ;
            List<Plan> list = getPlan.get();
            for (Plan p: list) {
                System.out.println(p.getPlanId() + ":" + p.getPlanName());
                System.out.println(StringUtils.join(p.getNegativeWords(), ","));
                System.out.println(StringUtils.join(p.getRegionTarget(), ","));
            }
        } catch (Exception e) {
            // The demo prints only the message of any failure.
            System.out.println(e.getMessage());
        }
    }
    
    
    
}
