/*
 * Returns the negative keywords of one plan. The popedom JSON parameter is re-decoded to GBK and
 * parsed into a GoogleConfig, and the planId parameter is passed as given to
 * GetNegativeCampaignCriterion. The keyword list is serialized to JSON and then wrapped in a
 * Response that is serialized again, so the payload arrives as a JSON string inside JSON.
 */
package com.norlator.google.plan.servlet;

import com.norlator.common.GoogleConfig;
import com.norlator.common.JSONSimpler;
import com.norlator.common.Response;
import com.norlator.data.Keyword;
import com.norlator.google.plan.GetNegativeCampaignCriterion;

import java.io.IOException;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 获取负关键字
 * @method doPost
 * @param popedom  权限字符串，json格式
 * @param planId  计划ID
 */
public class GetNegativeWordsServlet extends HttpServlet{
    @Override
    protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
        // GET is handled the same as POST.
        doPost(req, resp);
    }
      
    @Override
    protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
        Response result = new Response();
        
        try {
            resp.setCharacterEncoding("gbk");
            
            String s_popedom = req.getParameter("popedom");
            if (s_popedom == null) {
                result.error("popedom不能为空");
                resp.getWriter().write(JSONSimpler.toJson(result));
                return;
            }
            s_popedom = new String(s_popedom.getBytes("ISO-8859-1"),"gbk");
            
            // planId gets no GBK re-decoding and no numeric check here. It is passed on exactly as
            // received.
            String s_planId = req.getParameter("planId");
            if (s_planId == null) {
                result.error("planId不能为空");
                resp.getWriter().write(JSONSimpler.toJson(result));
                return;
            }
           
            GoogleConfig gc = JSONSimpler.fromJson(s_popedom, GoogleConfig.class);
            
            List<Keyword> list = new GetNegativeCampaignCriterion(gc).get(s_planId);
            // The list becomes a JSON string first, so the client must parse the success payload a
            // second time.
            result.success(JSONSimpler.toJson(list));
        } catch (Exception e) {
            // Any failure, including one from the service call, is reported as an error Response
            // with the exception message.
            result.error(e.getMessage());
        }
        
        String json = JSONSimpler.toJson(result);
        resp.getWriter().write(json);
    }

}
