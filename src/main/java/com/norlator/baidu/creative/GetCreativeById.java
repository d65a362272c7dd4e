/*
 * Fetches creatives by their numeric IDs in one request and maps each returned CreativeType into a
 * Creative. The constructor gets the CreativeService client from ServiceFactory, and get uses it,
 * then reads the response header for the outcome. With status 0 every returned creative is copied
 * in response order; the adgroup ID becomes the unit ID and the title becomes the headline. Any
 * other status throws the first failure message. All exceptions are printed and rethrown as plain
 * Exceptions, so callers see only the message text.
 */
package com.norlator.baidu.creative;

import com.baidu.api.client.core.ResHeaderUtil;
import com.baidu.api.sem.sms.v2.CreativeService;
import com.baidu.api.sem.sms.v2.CreativeType;
import com.baidu.api.sem.sms.v2.GetCreativeByCreativeIdRequest;
import com.baidu.api.sem.sms.v2.GetCreativeByCreativeIdResponse;
import com.norlator.baidu.v2.core.ServiceFactory;
import com.norlator.baidu.v2.core.VersionService;
import com.norlator.common.BaiduConfig;
import com.norlator.data.Creative;

import java.util.ArrayList;
import java.util.List;

// 创意获取接口 根据创意不同的ID
public class GetCreativeById {
    /**
     * Client fetched once in the constructor and reused by each get call; the header read after a
     * call comes from this same object.
     */
    private CreativeService service;
    private BaiduConfig config;

    /**
     * 配置对象
     * @param config
     */
    public GetCreativeById(BaiduConfig config) {
        this.config = config;
        VersionService factory = ServiceFactory.getInstance(this.config);
        service =factory.getService(CreativeService.class);
    }

    /**
     * 创意获取接口
     * @param creativeIds
     * @return
     * @throws Exception
     */
    public List<Creative> get(long[] creativeIds) throws Exception {
        // Plan ID, plan name and unit name are never filled here, so they keep whatever the
        // Creative constructor leaves in them.
        List<Creative> list = new ArrayList<Creative>();
        try {
            GetCreativeByCreativeIdRequest request = new GetCreativeByCreativeIdRequest();
            // IDs are added in array order and duplicates are passed on as given; an empty array
            // still sends a request with no IDs.
            for (long id:creativeIds){
                request.getCreativeIds().add(id);
            }
            //向API发送请求
            GetCreativeByCreativeIdResponse response = service.getCreativeByCreativeId(request);
            //从响应包中获取Header信息
            com.baidu.api.sem.common.v2.ResHeader rheader = ResHeaderUtil.getResHeader(service,true);
            // Only status 0 builds the list; any other value goes to the throw below.
            if (rheader.getStatus() == 0) {
                List<CreativeType> creatives = response.getCreativeTypes();
                for (CreativeType type : creatives) {
                    Creative data = new Creative();
                    // IDs are turned into text with toString, so a response creative without an
                    // adgroup or creative ID raises NullPointerException, which the catch below
                    // rethrows as a plain Exception.
                    data.setUnitId(type.getAdgroupId().toString());
                    data.setId(type.getCreativeId().toString());
                    data.setDescription1(type.getDescription1());
                    data.setDescription2(type.getDescription2());
                    data.setDisplayUrl(type.getDisplayUrl());
                    data.setHeadline(type.getTitle());
                    // The service's pause flag is copied as is, so a fetched creative reports true
                    // or false as the response gives it.
                    data.setPause(type.isPause());
                    data.setUrl(type.getDestinationUrl());
                    list.add(data);
                }
            } else {
                // Only the first failure's message is kept; the other failures are dropped.
                throw new Exception(rheader.getFailures().get(0).getMessage());
            }
        } catch (Exception e) {
            // Rewrapping keeps only the message, so the original exception type and stack trace
            // are lost to the caller.
            e.printStackTrace();
            throw new Exception(e.getMessage());
        }
        // Reached only on status 0; it may be empty if the response lists no creatives.
        return list;
    }

    /**
     * 测试
     * @param args
     * @throws Exception
     */
    public static void main(String[] args) throws Exception {
        String username ="baidu-demo-user2";
        String password="PASSWORD_PLACEHOLDER";
        // A single ID, so the printed list holds at most the creatives returned for it.
        long[] creativeId = new long[]{98953827};
        BaiduConfig config = new BaiduConfig(username, password);
        GetCreativeById getCreative = new GetCreativeById(config);
        List<Creative> list = getCreative.get(creativeId);
        for (Creative c : list){
            System.out.println(c.getHeadline());
            System.out.println(c.getUrl());
            System.out.println(c.getDescription1());
            System.out.println(c.getDescription2());
            System.out.println(c.getUrl());
            // These plan and unit-name getters print whatever get left unset, since get fills only
            // the unit ID.
            System.out.println(c.getPlanId());
            System.out.println(c.getPlanName());
            System.out.println(c.getUnitId());
            System.out.println(c.getUnitName());
            System.out.println(c.getHeadline());
        }
    }

}
