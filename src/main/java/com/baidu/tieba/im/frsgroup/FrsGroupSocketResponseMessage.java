/*
 * Decodes the IM server's reply listing a forum's groups into GroupInfoData objects and the tab's
 * permission. The static decode is shared with FrsGroupReadCacheResponseMessage, and cacheKey with
 * FrsGroupCacheMessageTask. So whatever this class writes under CACHE_NAME is read back and
 * decoded in the same way.
 */
package com.baidu.tieba.im.frsgroup;

import com.baidu.adp.framework.message.ResponsedMessage;
import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.baidu.tbadk.core.cache.CacheManager;
import com.baidu.tieba.im.data.GroupInfoData;
import com.baidu.tieba.im.data.GroupPermData;
import com.squareup.wire.Wire;

import java.util.ArrayList;
import java.util.List;

import protobuf.GroupInfo;
import protobuf.QueryGroupsByFid.QueryGroupsByFidResIdl;

/** The IM server's reply with a page of a forum's groups (103002), kept when the request asks. */
public class FrsGroupSocketResponseMessage extends SocketResponsedMessage {
    static final String CACHE_NAME = "tb.im_frsgroup";
    private final List<GroupInfoData> groups = new ArrayList<>();
    private GroupPermData groupPerm;

    public FrsGroupSocketResponseMessage() {
        super(103002);
    }

    public List<GroupInfoData> getGroups() {
        return this.groups;
    }

    public GroupPermData getGroupPerm() {
        return this.groupPerm;
    }

    @Override
    public void decodeInBackGround(int cmd, byte[] bytes) throws Exception {
        this.groupPerm = decode(this, bytes, this.groups);
        // Only an error-free reply to a FrsGroupRequestMessage that asked for caching is kept. The
        // raw bytes are stored, not the decoded groups, and they overwrite any earlier body under
        // the same key.
        if (getError() == 0 && getOrginalMessage() instanceof FrsGroupRequestMessage) {
            FrsGroupRequestMessage request = (FrsGroupRequestMessage) getOrginalMessage();
            if (request.isNeedCache()) {
                CacheManager.getInstance().getByteCache(CACHE_NAME).put(cacheKey(request.getForumName(), request.getType()), bytes);
            }
        }
    }

    /** The key of a forum's kept groups of one kind, for the signed-in account. */
    static String cacheKey(String forumName, int type) {
        // Example: account 123, forum abc and type 1 give "123@abc@1"; a null account becomes
        // "null" in the string.
        return com.baidu.tbadk.core.TbadkCoreApplication.getCurrentAccount() + "@" + forumName + "@" + type;
    }

    /** Decodes a forum groups reply body into the message's error and the groups; gives the permission. */
    static GroupPermData decode(ResponsedMessage<?> message, byte[] bytes, List<GroupInfoData> groups) throws Exception {
        QueryGroupsByFidResIdl res = new Wire(new Class[0]).parseFrom(bytes, QueryGroupsByFidResIdl.class);
        if (res.error != null && res.error.errorno != null) {
            // Sets the code and text on whichever message is passed in, the live reply or the
            // cached one.
            message.setError(res.error.errorno);
            message.setErrorString(res.error.usermsg);
        }
        // With no data, the list is left unchanged and the permission is null.
        if (res.data == null) {
            return null;
        }
        for (GroupInfo group : res.data.groups) {
            // Groups are appended to the caller's list, not replacing what it holds.
            groups.add(new GroupInfoData(group));
        }
        return res.data.groupPerm == null ? null : new GroupPermData(res.data.groupPerm);
    }
}
