package com.baidu.tbadk.core.data;

/** A group as a chat names it: its id and name. */
public class GroupData {
    /**
     * Both fields are fixed at construction, and the id fits an int.
     */
    private final int groupId;
    private final String name;

    public GroupData(int groupId, String name) {
        this.groupId = groupId;
        this.name = name;
    }

    public int getGroupId() {
        return this.groupId;
    }

    public String getName() {
        return this.name;
    }
}
