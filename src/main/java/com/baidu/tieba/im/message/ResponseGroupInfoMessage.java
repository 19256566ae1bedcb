package com.baidu.tieba.im.message;

import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.cache.CacheManager;

/**
 * The IM server's reply with a group's info (103004). A good reply is also kept, as the copy the
 * group's page shows first the next time.
 */
public class ResponseGroupInfoMessage extends SocketResponsedMessage {
    private ResponseGroupInfoLocalMessage.GroupInfoData data;

    public ResponseGroupInfoMessage() {
        super(103004);
    }

    public ResponseGroupInfoLocalMessage.GroupInfoData getData() {
        return this.data;
    }

    @Override
    public void decodeInBackGround(int cmd, byte[] bytes) throws Exception {
        this.data = ResponseGroupInfoLocalMessage.decode(this, bytes);
        // Kept only when the reply names a group, since the key needs the group's id.
        if (this.data != null && this.data.getGroup() != null) {
            String account = TbadkCoreApplication.getCurrentAccount();
            // Keyed by account and group id, so each account keeps its own copy; the raw bytes are
            // kept as they came.
            CacheManager.getInstance().getByteCache("tb.im_groupactivity")
                    .put("group_info" + (account == null ? "" : account) + this.data.getGroup().getGroupId(), bytes);
        }
    }
}
