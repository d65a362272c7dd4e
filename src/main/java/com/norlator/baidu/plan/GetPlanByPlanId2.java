/*
 * Looks up campaigns by a caller-supplied set of ids and turns each returned campaign into a Plan,
 * using the same field mapping as the all-campaign query. The constructor gets a CampaignService
 * from the ServiceFactory; get fills the request with the ids, calls the service, then reads the
 * response header from that same service. A non-zero status is thrown inside the try, so it passes
 * through the catch like every other error: printed, then rethrown as a plain Exception with the
 * same message. main queries two sample ids.
 */
package com.norlator.baidu.plan;

import com.baidu.api.sem.common.v2.ResHeader;
import com.baidu.api.sem.sms.v2.CampaignService;
import com.baidu.api.sem.sms.v2.CampaignType;
import com.baidu.api.sem.sms.v2.GetCampaignByCampaignIdRequest;
import com.baidu.api.sem.sms.v2.GetCampaignByCampaignIdResponse;
import com.norlator.baidu.util.PlanUtil;
import com.norlator.baidu.util.RegionUtil;
import com.norlator.baidu.v2_1.core.ResHeaderUtil;
import com.norlator.baidu.v2_1.core.ServiceFactory;
import com.norlator.baidu.v2_1.core.VersionService;
import com.norlator.common.BaiduConfig;
import com.norlator.data.Plan;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 按计划ID查询推广计划
 */
public class GetPlanByPlanId2 {
    
    private BaiduConfig config = null ;
    
    private CampaignService service = null;
    
    public GetPlanByPlanId2(BaiduConfig config) {
        this.config = config ;
        VersionService factory = ServiceFactory.getInstance(config);
        service = factory.getService(CampaignService.class);
    }

    public List<Plan> get(long[] planIds)throws Exception {        
        List<Plan> list = new ArrayList<Plan>();
        try {
            GetCampaignByCampaignIdRequest parameter = new GetCampaignByCampaignIdRequest();
            // Ids are added in array order, duplicates included; an empty array sends a request
            // with no ids.
            for (long id : planIds) {
                parameter.getCampaignIds().add(id);
            }
            
            GetCampaignByCampaignIdResponse ret = service.getCampaignByCampaignId(parameter);
            ResHeader rheader = ResHeaderUtil.getResHeader(service, false);
            // The result holds exactly the campaigns the response returns, in the order it returns
            // them.
            if (rheader.getStatus() == 0) {
                Plan data = null;
                for (CampaignType campaign : ret.getCampaignTypes()) {
                    data = new Plan();
                    data.setPlanId(campaign.getCampaignId() + "");
                    data.setPlanName(campaign.getCampaignName());
                    data.setBudget(PlanUtil.getBudget(campaign.getBudget()));
                    data.setPause(campaign.isPause());
                    // An empty word list becomes an empty array, not null.
                    data.setNegativeWords(campaign.getNegativeWords().toArray(new String[0]));
                    data.setExactNegativeWords(campaign.getExactNegativeWords().toArray(new String[0]));
                    data.setStatus(PlanUtil.getStatusValueById(campaign.getStatus()));
                    data.setRegionTarget(RegionUtil.getRegionValueById(campaign.getRegionTarget()));
                    // The strategy is fixed to CPC for every plan.
                    data.setBidding_strategy("CPC");
                    list.add(data);
                }
            } else {
                // Only the first failure message is kept.
                throw new Exception(rheader.getFailures().get(0).getMessage());
            }
            
            return list;
        } catch (Exception e) {
            e.printStackTrace();
            // Whatever was thrown, including the status failure above, the caller receives a plain
            // Exception carrying only its message.
            throw new Exception(e.getMessage());
        }
        
    }
    
    
    public static void main(String[] args) {
        String username = "demo-user"; //设置用户名
        String password = "YOUR_PASSWORD"; //设置用密码
        
        try {
            BaiduConfig config = new BaiduConfig(username, password);
            GetPlanByPlanId2 getPlan = new GetPlanByPlanId2(config) ;
            // Two sample campaign ids; each returned plan prints its id, name, negative words and
            // regions.
            List<Plan> list = getPlan.get(new long[]{2269165, 3835065});
            for (Plan p: list) {
                System.out.println(p.getPlanId() + ":" + p.getPlanName());
                System.out.println(StringUtils.join(p.getNegativeWords(), ","));
                System.out.println(StringUtils.join(p.getRegionTarget(), ","));
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }
    
    
    
}
