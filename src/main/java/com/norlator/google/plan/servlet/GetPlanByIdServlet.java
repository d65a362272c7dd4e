/*
 * Fetches plans by id. popedom is re-decoded to GBK and parsed into a GoogleConfig. The optional
 * planId parameter is split on commas into a long array, which GetPlanById receives; the array
 * stays null when planId is absent. The resulting list is serialized to JSON and wrapped in a
 * Response that is serialized again.
 */
package com.norlator.google.plan.servlet;

import com.norlator.common.GoogleConfig;
import com.norlator.common.JSONSimpler;
import com.norlator.common.Response;
import com.norlator.data.Plan;
import com.norlator.google.plan.GetPlanById;

import java.io.IOException;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 获取推广计划
 * @method doPost
 * @param popedom  权限字符串，json格式
 * @param planId  计划ID多值逗号连接
 */
public class GetPlanByIdServlet extends HttpServlet{
    @Override
    protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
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
            
            String s_planId = req.getParameter("planId");
            // Left null when no planId parameter is sent, and passed to GetPlanById in that state.
            long[] array = null;
            if(s_planId != null) {
                // For example, "12,34" gives the array {12, 34}. String.split drops trailing empty
                // strings, so "12,34," also yields two elements.
                array = new long[s_planId.split(",").length];
                for (int i = 0; i < array.length; i++) {
                    // An empty or non-numeric piece, as in "12,,34", makes parseLong throw
                    // NumberFormatException, which the catch below turns into an error Response.
                    array[i] = Long.parseLong(s_planId.split(",")[i]);
                }
            }
           
            
            GoogleConfig gc = JSONSimpler.fromJson(s_popedom, GoogleConfig.class);
            
            List<Plan> list = new GetPlanById(gc).get(array);
            // The plan list is serialized before being wrapped, so the success payload is itself a
            // JSON string.
            result.success(JSONSimpler.toJson(list));
        } catch (Exception e) {
            result.error(e.getMessage());
        }
        
        String json = JSONSimpler.toJson(result);
        resp.getWriter().write(json);
    }
}
