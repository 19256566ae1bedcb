/*
 * Decodes the reply with a group activity. The bytes are parsed with Wire into a
 * GetGroupActivityResIdl and any error is set on this message. On success the activity becomes
 * activityData and the raw bytes go into the byte cache, in the same form
 * ResponseGetGroupActivityLocalMessage parses.
 */
package com.baidu.tieba.im.message;

import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.cache.CacheManager;
import com.baidu.tieba.im.data.GroupActivityData;
import com.squareup.wire.Wire;

import protobuf.GetGroupActivity.GetGroupActivityResIdl;

/**
 * The IM server's reply with a group activity (103015). A good reply is also kept, as the copy the
 * activity's page shows first the next time.
 */
public class ResponseGetGroupActivityMessage extends SocketResponsedMessage {
    private GroupActivityData activityData;

    public ResponseGetGroupActivityMessage() {
        super(103015);
    }

    public GroupActivityData getActivityData() {
        return this.activityData;
    }

    @Override
    public void decodeInBackGround(int cmd, byte[] bytes) throws Exception {
        GetGroupActivityResIdl res = new Wire(new Class[0]).parseFrom(bytes, GetGroupActivityResIdl.class);
        if (res.error != null && res.error.errorno != null) {
            setError(res.error.errorno);
            setErrorString(res.error.usermsg);
        }
        // Both activityData and the caching depend on getError() being 0 after the error copy
        // above, so an error reply stores nothing and leaves activityData null.
        if (getError() == 0 && res.data != null && res.data.activity != null) {
            this.activityData = new GroupActivityData(res.data.activity);
            String account = TbadkCoreApplication.getCurrentAccount();
            // The key joins a prefix, the current account (empty when there is none) and the
            // activity id, so account "7" with activity 42 gives "group_activity742". The whole
            // reply body is stored, not the decoded object.
            CacheManager.getInstance().getByteCache("tb.im_groupactivity")
                    .put("group_activity" + (account == null ? "" : account) + this.activityData.getActivityId(), bytes);
        }
    }
}
