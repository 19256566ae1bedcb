/*
 * Copies each protobuf UserInfo of a muted-members reply into a UserData, in reply order, and
 * turns the reply's optional paging fields into plain values with defaults.
 */
package com.baidu.tbadk.live.data;

import com.baidu.tbadk.core.data.UserData;

import java.util.ArrayList;
import java.util.List;

import protobuf.LiveBlackMembers.DataRes;
import protobuf.UserInfo;

/** A page of a live group's muted members, whether more follow, and how many there are in all. */
public class LiveBlackMembersListData {
    private final List<UserData> users = new ArrayList<>();
    private final boolean hasMore;
    private final int total;

    public LiveBlackMembersListData(DataRes data) {
        for (UserInfo info : data.users) {
            UserData user = new UserData();
            user.setUserId(String.valueOf(info.userId));
            user.setUserName(info.userName);
            user.setPortrait(info.portrait);
            // A missing sex becomes 0.
            user.setSex(info.sex == null ? 0 : info.sex);
            this.users.add(user);
        }
        // Only a value of exactly 1 means more follow; missing or any other number gives false.
        this.hasMore = data.hasMore != null && data.hasMore == 1;
        // A missing total becomes 0, so the count can be shown without a null check.
        this.total = data.total == null ? 0 : data.total;
    }

    public List<UserData> getUserDatas() {
        return this.users;
    }

    public boolean isHasMore() {
        return this.hasMore;
    }

    public int getTotalMembers() {
        return this.total;
    }
}
