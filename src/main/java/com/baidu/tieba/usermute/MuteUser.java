/*
 * Holds a muted user's id and name, filled from a SimpleUser; a null user changes nothing.
 */
package com.baidu.tieba.usermute;

import tbclient.SimpleUser;

/** A user the signed-in user has muted. */
public class MuteUser {
    private String userId;
    private String userName;

    public void parserProtobuf(SimpleUser user) {
        if (user != null) {
            // A missing numeric id stays null instead of becoming the string "null".
            this.userId = user.user_id == null ? null : String.valueOf(user.user_id);
            this.userName = user.user_name;
        }
    }
}
