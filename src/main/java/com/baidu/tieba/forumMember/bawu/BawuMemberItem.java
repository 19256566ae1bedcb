package com.baidu.tieba.forumMember.bawu;

import java.util.ArrayList;

import tbclient.BawuRoleInfoPub;

/** A row of up to two members of a role; the last row of a role is marked. */
public class BawuMemberItem implements BawuListItem {
    /**
     * Null until setMembers. The list given is stored as is, not copied.
     */
    private ArrayList<BawuRoleInfoPub> members;
    private boolean last;

    @Override
    public int getItemType() {
        // Type 1 is a member row, matching the other BawuListItem types.
        return 1;
    }

    public ArrayList<BawuRoleInfoPub> getMembers() {
        return this.members;
    }

    public void setMembers(ArrayList<BawuRoleInfoPub> members) {
        this.members = members;
    }

    public boolean isLast() {
        return this.last;
    }

    public void setLast(boolean last) {
        this.last = last;
    }
}
