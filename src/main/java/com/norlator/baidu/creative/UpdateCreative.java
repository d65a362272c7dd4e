/*
 * Updates one existing creative, identified by its ID, through the CreativeService client that the
 * constructor fetches from ServiceFactory. update copies the headline, descriptions, URLs and
 * pause flag into a CreativeType and sends it alone. It reads the response header, throwing the
 * first failure message on a non-zero status, and otherwise returns the creative ID from the
 * response as text. Unlike adding, a null pause flag is not sent as false: it is left unset.
 */
package com.norlator.baidu.creative;

import com.baidu.api.client.core.ResHeaderUtil;
import com.baidu.api.sem.sms.v2.CreativeService;
import com.baidu.api.sem.sms.v2.CreativeType;
import com.baidu.api.sem.sms.v2.UpdateCreativeRequest;
import com.baidu.api.sem.sms.v2.UpdateCreativeResponse;
import com.norlator.baidu.v2.core.ServiceFactory;
import com.norlator.baidu.v2.core.VersionService;
import com.norlator.common.BaiduConfig;
import com.norlator.data.Creative;

// 创意更新接口
public class UpdateCreative {
    /**
     * Client fetched once in the constructor and shared by every update call; the header read
     * after a call comes from this same object.
     */
    private CreativeService service;
    private BaiduConfig config;

    /**
     * 配置对象
     * @param config
     */
    public UpdateCreative(BaiduConfig config) {
        this.config = config;
        VersionService factory = ServiceFactory.getInstance(this.config);
        service = factory.getService(CreativeService.class);
    }

    /**
     * 创意更新接口
     * @param data
     * @return
     * @throws Exception
     */
    public String update(Creative data) throws Exception {
        CreativeType creativeType = new CreativeType();
        // getId must hold decimal digits: parseLong runs before the try, so null or non-numeric
        // text throws NumberFormatException to the caller before any request is sent.
        creativeType.setCreativeId(Long.parseLong(data.getId()));
        creativeType.setTitle(data.getHeadline());
        creativeType.setDescription1(data.getDescription1()); //设置创意描述1
        creativeType.setDescription2(data.getDescription2()); //设置创意描述2
        creativeType.setDestinationUrl(data.getUrl()); //设置创意访问url
        creativeType.setDisplayUrl(data.getDisplayUrl()); //设置创意展现URL
        // Three cases: true sends true, false sends false, and null skips setPause so the
        // CreativeType keeps its initial pause value.
        if (data.getPause() != null && data.getPause()) {
            creativeType.setPause(true);
        } else if (data.getPause() != null && !data.getPause()) {
            creativeType.setPause(false);
        }
        creativeType.setTitle(data.getHeadline()); //设置创意标题
        try {
            UpdateCreativeRequest request = new UpdateCreativeRequest();
            // The request holds only this creative, so index 0 of the response below refers to it.
            request.getCreativeTypes().add(creativeType);
            //向API发送请求
            UpdateCreativeResponse response = service.updateCreative(request);
            //从响应包中获取Header信息
            com.baidu.api.sem.common.v2.ResHeader rheader = ResHeaderUtil.getResHeader(service, false);
            // Status 0 is success; otherwise only the first failure's message is kept.
            if (rheader.getStatus() != 0) {
                throw new Exception(rheader.getFailures().get(0).getMessage());
            }
            // Appending "" turns the numeric ID into decimal text, e.g. 129164715 becomes
            // "129164715".
            return response.getCreativeTypes().get(0).getCreativeId()+"";
        } catch (Exception e) {
            // Also catches the status Exception above; rewrapping keeps the message but drops the
            // type and stack trace.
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
        // Sample update of one creative by ID; no unit ID is set, since update never reads it.
        data.setId("129164715");
        data.setDescription1("示例大厦");
        data.setDescription2("A座1层0002");
        data.setDisplayUrl("");
        data.setHeadline("SEM专家团队");
        data.setPause(false);
        data.setUrl("http://www.shop.example");
        new UpdateCreative(config).update(data);

    }
}
