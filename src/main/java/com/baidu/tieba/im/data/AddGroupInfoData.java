/*
 * Holds the id, name and portrait copied once from a server GroupInfo message, with no setters.
 */
package com.baidu.tieba.im.data;

import protobuf.GroupInfo;

/** A group just created: its id, name and portrait. */
public class AddGroupInfoData {
    private final int groupId;
    private final String name;
    private final String portrait;

    public AddGroupInfoData(GroupInfo info) {
        // A missing id becomes 0; name and portrait are copied as they are and may be null.
        this.groupId = info.groupId == null ? 0 : info.groupId;
        this.name = info.name;
        this.portrait = info.portrait;
    }

    public int getGroupId() {
        return this.groupId;
    }

    public String getName() {
        return this.name;
    }

    public String getPortrait() {
        return this.portrait;
    }
}
