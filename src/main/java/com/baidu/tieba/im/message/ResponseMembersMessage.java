/*
 * Decodes a page of a group's members from the IM server's protobuf reply into a list of users
 * that getUsers hands out. An error number in the reply is copied, with its user text, to the
 * message's error fields. Any members that came with the reply are still added, so a reply with an
 * error may carry members too.
 */
package com.baidu.tieba.im.message;

import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.baidu.tbadk.core.data.UserData;
import com.baidu.tieba.im.data.MemberData;
import com.squareup.wire.Wire;

import java.util.ArrayList;
import java.util.List;

import protobuf.QueryGroupUserList.QueryGroupUserListResIdl;
import protobuf.UserInfo;

/** The IM server's reply with a page of a group's members (103005). */
public class ResponseMembersMessage extends SocketResponsedMessage {
    private final List<UserData> users = new ArrayList<>();

    public ResponseMembersMessage() {
        super(103005);
    }

    public List<UserData> getUsers() {
        return this.users;
    }

    @Override
    public void decodeInBackGround(int cmd, byte[] bytes) throws Exception {
        QueryGroupUserListResIdl res = new Wire(new Class[0]).parseFrom(bytes, QueryGroupUserListResIdl.class);
        if (res.error != null && res.error.errorno != null) {
            setError(res.error.errorno);
            setErrorString(res.error.usermsg);
        }
        if (res.data != null) {
            for (UserInfo user : res.data.users) {
                // Each member is built as a MemberData and stored as UserData, so readers of
                // getUsers get the member form of each user.
                this.users.add(new MemberData(user));
            }
        }
    }
}
