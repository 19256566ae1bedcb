/*
 * Holds a cached groups reply once decoded; FrsGroupCacheMessageTask calls decodeInBackGround with
 * the kept bytes.
 */
package com.baidu.tieba.im.frsgroup;

import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.tieba.im.data.GroupInfoData;
import com.baidu.tieba.im.data.GroupPermData;

import java.util.ArrayList;
import java.util.List;

/** The kept first page of a forum's groups of one kind (2001210); empty when none is kept. */
public class FrsGroupReadCacheResponseMessage extends CustomResponsedMessage<Object> {
    private final List<GroupInfoData> groups = new ArrayList<>();
    private GroupPermData groupPerm;

    public FrsGroupReadCacheResponseMessage() {
        super(2001210);
    }

    public List<GroupInfoData> getGroups() {
        return this.groups;
    }

    public GroupPermData getGroupPerm() {
        return this.groupPerm;
    }

    @Override
    public void decodeInBackGround(int cmd, byte[] bytes) throws Exception {
        // Uses FrsGroupSocketResponseMessage.decode, so groups are appended, and groupPerm stays
        // null when the kept body has no data or no permission.
        this.groupPerm = FrsGroupSocketResponseMessage.decode(this, bytes, this.groups);
    }
}
