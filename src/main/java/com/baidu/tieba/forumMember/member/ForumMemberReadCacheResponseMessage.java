package com.baidu.tieba.forumMember.member;

import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.squareup.wire.Wire;

import tbclient.GetMemberInfo.DataRes;
import tbclient.GetMemberInfo.GetMemberInfoResIdl;

/**
 * The member tab's cached data of a forum (2003009): null when nothing was cached or the cached
 * reply was an error.
 */
public class ForumMemberReadCacheResponseMessage extends CustomResponsedMessage<Object> {
    private DataRes result;

    public ForumMemberReadCacheResponseMessage() {
        super(2003009);
    }

    public DataRes getResult() {
        return this.result;
    }

    @Override
    public void decodeInBackGround(int cmd, byte[] data) {
        // With no cached bytes, result stays null.
        if (data == null) {
            return;
        }
        GetMemberInfoResIdl idl = new Wire(new Class[0]).parseFrom(data, GetMemberInfoResIdl.class);
        // The error is taken from the body only when errorno is present.
        if (idl.error != null && idl.error.errorno != null) {
            setError(idl.error.errorno);
            setErrorString(idl.error.usermsg);
        }
        // Only an error-free reply sets result, and its data part may itself be null.
        if (getError() == 0) {
            this.result = idl.data;
        }
    }
}
