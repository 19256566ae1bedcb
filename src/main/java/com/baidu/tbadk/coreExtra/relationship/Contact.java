package com.baidu.tbadk.coreExtra.relationship;

/**
 * A user in the signed-in user's address list: id, name, portrait and type (1 an official
 * account, whose page is a chat; 0 a person).
 */
public class Contact {
    /**
     * A long, so ids past the int range fit.
     */
    private long userId;
    private String userName;
    private String userPortrait;
    private int userType;

    public long getUserId() {
        return this.userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return this.userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPortrait() {
        return this.userPortrait;
    }

    public void setUserPortrait(String userPortrait) {
        this.userPortrait = userPortrait;
    }

    public int getUserType() {
        return this.userType;
    }

    /**
     * Stored unchecked; only 1 and 0 have a meaning.
     */
    public void setUserType(int userType) {
        this.userType = userType;
    }
}
