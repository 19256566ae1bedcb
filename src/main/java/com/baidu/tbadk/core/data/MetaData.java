package com.baidu.tbadk.core.data;

import tbclient.User;

/**
 * A user as lists show them: id and name.
 */
public class MetaData {
    private String userId;
    private String userName;

    public void parserProtobuf(User user) {
        if (user == null) {
            return;
        }
        this.userId = user.id == null ? null : String.valueOf(user.id);
        this.userName = user.name;
    }

    public String getUserId() {
        return this.userId;
    }

    public String getUserName() {
        return this.userName;
    }
}
