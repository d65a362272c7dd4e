/*
 * Fetches every creative of one ad group (unit) and flattens the response into a list of Creative
 * objects. The constructor gets the CreativeService client from ServiceFactory, and get builds a
 * request with the single adgroup ID and getTemp set to 0, then checks the response header. With
 * status 0 the response is a list of per-group results, each with its own creatives, and every
 * creative is copied in order. Any other status throws the first failure message. Every exception
 * is printed and rethrown as a plain Exception carrying only the message.
 */
package com.norlator.baidu.creative;

import com.baidu.api.client.core.ResHeaderUtil;
import com.baidu.api.sem.sms.v2.CreativeService;
import com.baidu.api.sem.sms.v2.CreativeType;
import com.baidu.api.sem.sms.v2.GetCreativeByAdgroupIdRequest;
import com.baidu.api.sem.sms.v2.GetCreativeByAdgroupIdResponse;
import com.baidu.api.sem.sms.v2.GroupCreative;
import com.norlator.baidu.v2.core.ServiceFactory;
import com.norlator.baidu.v2.core.VersionService;
import com.norlator.common.BaiduConfig;
import com.norlator.data.Creative;

import java.util.ArrayList;
import java.util.List;

// 创意获取接口 根据创意所在不同推广组ID
public class GetCreativeByUnitId {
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
    public GetCreativeByUnitId(BaiduConfig config) {
        this.config = config;
        VersionService factory = ServiceFactory.getInstance(this.config);
        service =factory.getService(CreativeService.class);
    }

    /**
     * 创意获取接口
     * @param unitId
     * @return
     * @throws Exception
     */
    public List<Creative> get(String unitId) throws Exception {
        // Plan ID, plan name and unit name are not filled here, so they keep the Creative
        // defaults.
        List<Creative> list = new ArrayList<Creative>();
        try {
            GetCreativeByAdgroupIdRequest request = new GetCreativeByAdgroupIdRequest();
            // new Long parses decimal text; null or non-numeric unitId throws
            // NumberFormatException inside the try, so it reaches the caller rewrapped as a plain
            // Exception.
            request.getAdgroupIds().add(new Long(unitId));
            request.setGetTemp(0);
            //向API发送请求
            GetCreativeByAdgroupIdResponse response = service.getCreativeByAdgroupId(request);
            //从响应包中获取Header信息
            com.baidu.api.sem.common.v2.ResHeader rheader = ResHeaderUtil.getResHeader(service,true);
            // Only status 0 builds the list; any other value goes to the throw below.
            if (rheader.getStatus() == 0) {
                List<GroupCreative> groupCreatives = response.getGroupCreatives();
                // Flattens groups into one list: one group with three creatives gives three
                // entries in response order, and an empty group adds nothing.
                for (GroupCreative groupCreative:groupCreatives){
                    List<CreativeType> types = groupCreative.getCreativeTypes();
                    for (CreativeType type : types) {
                        Creative data = new Creative();
                        // IDs are turned into text with toString, so a creative missing its
                        // adgroup or creative ID raises NullPointerException, caught and rewrapped
                        // below.
                        data.setUnitId(type.getAdgroupId().toString());
                        data.setId(type.getCreativeId().toString());
                        data.setDescription1(type.getDescription1());
                        data.setDescription2(type.getDescription2());
                        data.setDisplayUrl(type.getDisplayUrl());
                        data.setHeadline(type.getTitle());
                        data.setPause(type.isPause());
                        data.setUrl(type.getDestinationUrl());
                        list.add(data);
                    }
                }

            } else {
                // Only the first failure's message is kept; the other failures are dropped.
                throw new Exception(rheader.getFailures().get(0).getMessage());
            }
        } catch (Exception e) {
            // Rewrapping keeps only the message, so the exception type and stack trace are lost to
            // the caller.
            e.printStackTrace();
            throw new Exception(e.getMessage());
        }
        // Reached only on status 0; empty when the group has no creatives.
        return list;
    }

    /**
     * 测试
     * @param args
     * @throws Exception
     */
    public static void main(String[] args) throws Exception {
        String username = "baidu-demo-user1";
        String password = "PASSWORD_PLACEHOLDER";
        String unitId = "38913484";
        BaiduConfig config = new BaiduConfig(username, password);
        GetCreativeByUnitId getCreative = new GetCreativeByUnitId(config);
        List<Creative> list = getCreative.get(unitId);
        for (Creative c : list){
            System.out.println(c.getId());
            System.out.println(c.getHeadline());
            System.out.println(c.getUrl());
            System.out.println(c.getDescription1());
            System.out.println(c.getDescription2());
        }
    }

}
