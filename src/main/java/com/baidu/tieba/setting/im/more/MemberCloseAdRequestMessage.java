/*
 * Builds the protobuf request for the close-ad call. setVipClose must be called before encode, or
 * the default 0 is sent. encode wraps a DataReq carrying that flag in a CloseAdReqIdl.
 */
package com.baidu.tieba.setting.im.more;

import com.baidu.adp.framework.message.NetMessage;
import com.baidu.tbadk.util.CommonParamsUtil;

import tbclient.CloseAd.CloseAdReqIdl;
import tbclient.CloseAd.DataReq;

public class MemberCloseAdRequestMessage extends NetMessage {
    private int mVipClose;

    public MemberCloseAdRequestMessage(int and, int cmd) {
        super(and, cmd);
    }

    public void setVipClose(int vipClose) {
        mVipClose = vipClose;
    }

    @Override
    protected Object encode(boolean is2Net) {
        DataReq.Builder builder = new DataReq.Builder();
        // Boxes the stored flag; without a setVipClose call this is 0.
        builder.vip_close = Integer.valueOf(mVipClose);

        // Common client parameters are attached only when the message is encoded for the network.
        if (is2Net) {
            CommonParamsUtil.bindCommonParamsToProtobufData(builder, true);
        }

        CloseAdReqIdl.Builder reqIdl = new CloseAdReqIdl.Builder();
        reqIdl.data = builder.build(false);
        return reqIdl.build(false);
    }
}
