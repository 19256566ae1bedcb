/*
 * Turns a GroupPermission protobuf message into three yes/no answers, plus a forum id that the
 * message does not carry and the caller sets.
 */
package com.baidu.tieba.im.data;

import com.baidu.adp.BdUniqueId;
import com.baidu.adp.widget.ListView.ListItem;

import protobuf.QueryGroupsByFid.GroupPermission;

/** What the user may create in a forum's groups tab, first row of the tab. */
public class GroupPermData implements ListItem {
    /**
     * One id shared by every instance, returned by getType as this item's list type.
     */
    public static final BdUniqueId TYPE = BdUniqueId.gen();
    /**
     * Stays null until setForumId is called.
     */
    private String forumId;
    private boolean canCreateNormal;
    private boolean canCreateOfficial;
    private boolean isManager;

    public GroupPermData(GroupPermission perm) {
        // Only an explicit 1 grants; null or any other value leaves it false.
        this.canCreateNormal = perm.canCreateNormal != null && perm.canCreateNormal == 1;
        this.canCreateOfficial = perm.canCreateOfficial != null && perm.canCreateOfficial == 1;
        this.isManager = perm.isManager != null && perm.isManager == 1;
    }

    @Override
    public BdUniqueId getType() {
        return TYPE;
    }

    public String getForumId() {
        return this.forumId;
    }

    public void setForumId(String forumId) {
        this.forumId = forumId;
    }

    public boolean canCreateNormal() {
        return this.canCreateNormal;
    }

    public boolean canCreateOfficial() {
        return this.canCreateOfficial;
    }

    public boolean isManager() {
        return this.isManager;
    }
}
