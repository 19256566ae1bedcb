/*
 * Decodes an HTTP response body as a Wire protobuf CloseAdResIdl. It copies the error number and
 * user message into the message's error state. Only when that error number is 0 and a data block
 * exists does it build a CloseAdData from vip_close_ad, which getData then returns.
 */
package com.baidu.tieba.setting.im.more;

import com.baidu.tbadk.data.CloseAdData;
import com.baidu.tbadk.message.http.TbHttpResponsedMessage;
import com.squareup.wire.Wire;

import tbclient.CloseAd.CloseAdResIdl;

public class MemberCloseAdHttpResponseMessage extends TbHttpResponsedMessage {
    private CloseAdData mData;

    public MemberCloseAdHttpResponseMessage(int cmd) {
        super(cmd);
    }

    @Override
    public void decodeInBackGround(int cmd, byte[] data) throws Exception {
        // The parent decode runs first, before the null check, so it still sees the raw bytes when
        // the body is empty.
        super.decodeInBackGround(cmd, data);

        if (data == null) {
            return;
        }

        CloseAdResIdl closeAdResIdl = new Wire().parseFrom(data, CloseAdResIdl.class);
        if (closeAdResIdl.error != null) {
            int errorNum = closeAdResIdl.error.errorno.intValue();
            String errorMsg = closeAdResIdl.error.usermsg;
            setError(errorNum);
            setErrorString(errorMsg);
            // The payload is parsed only inside the error branch, so a response with no error
            // block leaves mData null and getData returns null.
            if (getError() == 0 && closeAdResIdl.data != null) {
                mData = new CloseAdData();
                mData.parseProto(closeAdResIdl.data.vip_close_ad);
            }
        }
    }

    public CloseAdData getData() {
        return mData;
    }
}
