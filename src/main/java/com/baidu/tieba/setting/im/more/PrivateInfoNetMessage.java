/*
 * Builds the request that fetches the current user's privacy settings, carrying the account id
 * and, for network sends, the common client params.
 */
package com.baidu.tieba.setting.im.more;

import com.baidu.adp.framework.message.NetMessage;
import com.baidu.adp.lib.number.NumberParser;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.util.CommonParamsUtil;

import tbclient.GetPrivateInfo.GetPrivateInfoReqIdl;
import tbclient.GetPrivateInfo.ReqData;

public class PrivateInfoNetMessage extends NetMessage {
    public PrivateInfoNetMessage() {
        // 1002501 is the HTTP command and 303016 the socket command; SecretSettingActivity listens
        // on both ids.
        super(1002501, 303016);
    }

    @Override
    protected Object encode(boolean is2Net) {
        ReqData.Builder builder = new ReqData.Builder();
        // Account id string parsed to a long, with 0 passed as the fallback value.
        builder.user_id = NumberParser.parseLong(TbadkCoreApplication.getCurrentAccount(), 0L);

        if (is2Net) {
            CommonParamsUtil.bindCommonParamsToProtobufData(builder, true);
        }

        GetPrivateInfoReqIdl.Builder reqIdl = new GetPrivateInfoReqIdl.Builder();
        reqIdl.data = builder.build(false);
        return reqIdl.build(false);
    }
}
