/*
 * Decodes a socket response for the close-ad call from Wire protobuf bytes. It sets the error
 * number and message from the error block. It fills mData from vip_close_ad only when the error is
 * 0 and data is present. getData stays null otherwise, including for null input.
 */
package com.baidu.tieba.setting.im.more;

import com.baidu.tbadk.data.CloseAdData;
import com.baidu.tbadk.message.websockt.TbSocketReponsedMessage;
import com.squareup.wire.Wire;

import tbclient.CloseAd.CloseAdResIdl;

public class MemberCloseAdSocketResponseMessage extends TbSocketReponsedMessage {
    private CloseAdData mData;

    public MemberCloseAdSocketResponseMessage(int cmd) {
        super(cmd);
    }

    public CloseAdData getData() {
        return mData;
    }

    @Override
    public void decodeInBackGround(int cmd, byte[] data) throws Exception {
        // Unlike the HTTP variant, no parent decode is called here, so null bytes simply leave
        // every field at its default.
        if (data == null) {
            return;
        }

        CloseAdResIdl closeAdResIdl = new Wire().parseFrom(data, CloseAdResIdl.class);
        if (closeAdResIdl.error != null) {
            int errorNum = closeAdResIdl.error.errorno.intValue();
            String errorMsg = closeAdResIdl.error.usermsg;
            setError(errorNum);
            setErrorString(errorMsg);
            // The payload is read only inside the error branch, so a response without an error
            // block never sets mData.
            if (getError() == 0 && closeAdResIdl.data != null) {
                mData = new CloseAdData();
                mData.parseProto(closeAdResIdl.data.vip_close_ad);
            }
        }
    }
}
