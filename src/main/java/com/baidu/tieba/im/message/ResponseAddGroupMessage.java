/*
 * Decodes the reply to creating a group. decodeInBackGround parses the bytes with Wire into an
 * AddGroupResIdl, copies any error number and user message onto this message, and wraps the
 * returned group in an AddGroupInfoData for getAddGroupInfo.
 */
package com.baidu.tieba.im.message;

import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.baidu.tieba.im.data.AddGroupInfoData;
import com.squareup.wire.Wire;

import protobuf.AddGroup.AddGroupResIdl;

/** The IM server's reply to creating a group (103101): the new group. */
public class ResponseAddGroupMessage extends SocketResponsedMessage {
    private AddGroupInfoData addGroupInfo;

    public ResponseAddGroupMessage() {
        super(103101);
    }

    public AddGroupInfoData getAddGroupInfo() {
        return this.addGroupInfo;
    }

    @Override
    public void decodeInBackGround(int cmd, byte[] bytes) throws Exception {
        AddGroupResIdl res = new Wire(new Class[0]).parseFrom(bytes, AddGroupResIdl.class);
        if (res.error != null && res.error.errorno != null) {
            setError(res.error.errorno);
            setErrorString(res.error.usermsg);
        }
        // The group is read even when an error was set. When the reply has no data or no group,
        // addGroupInfo stays null.
        if (res.data != null && res.data.group != null) {
            this.addGroupInfo = new AddGroupInfoData(res.data.group);
        }
    }
}
