/*
 * Decodes a kept group activity. The bytes are parsed with Wire as a GetGroupActivityResIdl, the
 * same form ResponseGetGroupActivityMessage stores, and the activity, when present, becomes the
 * GroupActivityData that getActivityData returns.
 */
package com.baidu.tieba.im.message;

import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.tieba.im.data.GroupActivityData;
import com.squareup.wire.Wire;

import protobuf.GetGroupActivity.GetGroupActivityResIdl;

/** The kept copy of a group activity (2001123), or error -18 when there is none. */
public class ResponseGetGroupActivityLocalMessage extends CustomResponsedMessage<Object> {
    private GroupActivityData activityData;

    public ResponseGetGroupActivityLocalMessage() {
        super(2001123);
    }

    public GroupActivityData getActivityData() {
        return this.activityData;
    }

    @Override
    public void decodeInBackGround(int cmd, byte[] bytes) throws Exception {
        // Unlike the socket reply, no error is read from the body, so only the data decides what
        // is set. Without an activity, activityData stays null.
        GetGroupActivityResIdl res = new Wire(new Class[0]).parseFrom(bytes, GetGroupActivityResIdl.class);
        if (res.data != null && res.data.activity != null) {
            this.activityData = new GroupActivityData(res.data.activity);
        }
    }
}
