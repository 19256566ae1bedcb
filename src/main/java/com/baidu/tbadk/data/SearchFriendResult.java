/*
 * Holds the users a friend search returned; ResponseSearchFriendMessage builds one UserInfo per
 * entry of the reply and wraps the list here.
 */
package com.baidu.tbadk.data;

import java.util.List;

/** The users a friend search found. */
public class SearchFriendResult {
    private final List<UserInfo> userInfo;

    /** A found user: id, name and portrait. */
    public static class UserInfo {
        private final long userId;
        private final String userName;
        private final String portrait;

        /**
         * Name and portrait may be null when the reply lacked them, and a missing id arrives as 0.
         */
        public UserInfo(long userId, String userName, String portrait) {
            this.userId = userId;
            this.userName = userName;
            this.portrait = portrait;
        }

        public long getUserId() {
            return this.userId;
        }

        public String getUserName() {
            return this.userName;
        }

        public String getPortrait() {
            return this.portrait;
        }
    }

    /**
     * The list is kept as given, not copied, so the getter returns that same list.
     */
    public SearchFriendResult(List<UserInfo> userInfo) {
        this.userInfo = userInfo;
    }

    public List<UserInfo> getUserInfo() {
        return this.userInfo;
    }
}
