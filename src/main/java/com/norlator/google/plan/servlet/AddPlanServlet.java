/*
 * Handles a request to add a plan. It reads the popedom and plan JSON parameters, re-decodes each
 * from ISO-8859-1 bytes to GBK, and parses them through JSONSimpler into a GoogleConfig and a
 * Plan. The plan is then handed to AddCampaign. Every outcome, including a missing parameter or
 * any exception, is written back in GBK as a JSON-serialized Response.
 */
package com.norlator.google.plan.servlet;

import com.norlator.common.GoogleConfig;
import com.norlator.common.JSONSimpler;
import com.norlator.common.Response;
import com.norlator.data.Plan;
import com.norlator.google.plan.AddCampaign;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 添加推广计划
 * @method doPost
 * @param popedom  权限字符串，json格式
 * @param plan  推广计划信息，json格式
 */
public class AddPlanServlet extends HttpServlet{
    @Override
    protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
        // GET is served exactly like POST, so the parameters may also come in the query string.
        doPost(req, resp);
    }
      
    @Override
    protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
        Response result = new Response();
        
        try {
            // Set before the writer is first obtained, because a character encoding set after
            // getWriter has no effect.
            resp.setCharacterEncoding("gbk");
            
            String s_popedom = req.getParameter("popedom");
            if (s_popedom == null) {
                result.error("popedom不能为空");
                resp.getWriter().write(JSONSimpler.toJson(result));
                // Returning here keeps the final write from sending a second JSON object.
                return;
            }
            // Treats the parameter as decoded with ISO-8859-1 and re-reads its bytes as GBK.
            // ISO-8859-1 maps each char back to exactly one byte, so the original bytes are
            // recovered.
            s_popedom = new String(s_popedom.getBytes("ISO-8859-1"),"gbk");
            
            String s_plan = req.getParameter("plan");
            if (s_plan == null) {
                result.error("plan不能为空");
                resp.getWriter().write(JSONSimpler.toJson(result));
                return;
            }
            s_plan = new String(s_plan.getBytes("ISO-8859-1"),"gbk");
            
            Plan data = JSONSimpler.fromJson(s_plan, Plan.class);
            
            GoogleConfig gc = JSONSimpler.fromJson(s_popedom, GoogleConfig.class);
            
            String planId = new AddCampaign(gc).add(data);
            // An empty id from AddCampaign counts as failure and is reported with an empty error
            // message.
            if (!planId.equals("")) {
                result.success(planId);
            } else {
                result.error("");
            }
        } catch (Exception e) {
            // Failures from parsing or from AddCampaign become an error Response carrying only the
            // message, so the caller still gets JSON.
            result.error(e.getMessage());
        }
        
        String json = JSONSimpler.toJson(result);
        resp.getWriter().write(json);
    }

}
