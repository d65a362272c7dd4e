/*
 * Builds one ad creative from a Creative object, sends it through the CreativeService client and
 * returns the new creative's ID as text. The constructor must run first, because it fetches the
 * client from ServiceFactory, and add reuses that client. add copies the text and URL fields,
 * turns a null pause flag into false, and parses the unit ID into the adgroup ID. It then reads
 * the response header: a non-zero status throws the first failure message. Every exception inside
 * the request block is printed and rethrown as a plain Exception with only its message.
 */
package com.norlator.baidu.creative;

import com.baidu.api.client.core.ResHeaderUtil;
import com.baidu.api.sem.sms.v2.AddCreativeRequest;
import com.baidu.api.sem.sms.v2.AddCreativeResponse;
import com.baidu.api.sem.sms.v2.CreativeService;
import com.baidu.api.sem.sms.v2.CreativeType;
import com.norlator.baidu.v2.core.ServiceFactory;
import com.norlator.baidu.v2.core.VersionService;
import com.norlator.common.BaiduConfig;
import com.norlator.data.Creative;

// 创意添加接口
public class AddCreative {
    /**
     * Client fetched once in the constructor and shared by every add call; ResHeaderUtil reads the
     * header of the last call from this same object, so it is read right after each request.
     */
    private CreativeService service;
    private BaiduConfig config;

    /**
     * 配置对象
     * @param config
     */
    public AddCreative(BaiduConfig config) {
        this.config = config;
        VersionService factory = ServiceFactory.getInstance(this.config);
        service = factory.getService(CreativeService.class);
    }

    /**
     * 创意添加接口 返回创建后的ID
     * @param data
     * @return
     * @throws Exception
     */
    public String add(Creative data) throws Exception {
        // getUnitId must hold decimal digits: Long.parseLong runs before the try block, so null or
        // non-numeric text throws NumberFormatException straight to the caller, unwrapped and
        // before any request is sent.
        CreativeType creativeType = new CreativeType();
        creativeType.setDescription1(data.getDescription1()); //设置创意描述1
        creativeType.setDescription2(data.getDescription2()); //设置创意描述2
        creativeType.setDestinationUrl(data.getUrl()); //设置创意访问url
        creativeType.setDisplayUrl(data.getDisplayUrl()); //设置创意展现URL
        // A null pause counts as not paused, so pause null or false sends false and only true
        // sends true.
        if (data.getPause() != null && data.getPause()) {
            creativeType.setPause(true);
        } else {
            creativeType.setPause(false);
        }
        creativeType.setTitle(data.getHeadline()); //设置创意标题
        //设置创意所在推广组ID
        creativeType.setAdgroupId(Long.parseLong(data.getUnitId()));
        creativeType.setTitle(data.getHeadline()); //设置创意标题
        try {
            AddCreativeRequest request = new AddCreativeRequest();
            // The request carries exactly one creative, so index 0 of the response below refers to
            // it.
            request.getCreativeTypes().add(creativeType);
            //向API发送请求
            AddCreativeResponse response = service.addCreative(request);
            //从响应包中获取Header信息
            com.baidu.api.sem.common.v2.ResHeader rheader = ResHeaderUtil.getResHeader(service, false);
            // Status 0 is success; on any other status only the first failure's message is kept.
            if (rheader.getStatus() != 0) {
                throw new Exception(rheader.getFailures().get(0).getMessage());
            }
            // Appending "" turns the numeric ID into decimal text, e.g. 129164715 becomes
            // "129164715".
            return response.getCreativeTypes().get(0).getCreativeId()+"";
        } catch (Exception e) {
            // This also catches the Exception thrown for a bad status above; rewrapping it keeps
            // the message but drops the original type and stack trace.
            e.printStackTrace();
            throw new Exception(e.getMessage());
        }
    }

    /**
     * 测试
     * @param args
     * @throws Exception
     */
    public static void main(String[] args) throws Exception {
        String username = "baidu-demo-user1";
        String password = "PASSWORD_PLACEHOLDER";
        BaiduConfig config = new BaiduConfig(username, password);
        Creative data = new Creative();
        data.setDescription1("示例路示例大厦");
        data.setDescription2("A座1层0001");
        data.setDisplayUrl("");
        data.setHeadline("搜索引擎营销");
        data.setPause(false);
        data.setUnitId("38913484");
        data.setUrl("http://www.shop.example");
        // Sends the sample creative and discards the returned ID.
        new AddCreative(config).add(data);

    }
}
