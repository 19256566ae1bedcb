package com.baidu.tbadk.core.data;

import com.baidu.tbadk.data.IconData;

import java.util.ArrayList;

import tbclient.User;

/**
 * The signed-in user as a page reply describes them: MetaData plus their own settings; and a user
 * as a list of a group's members shows them: sex (1 male, 2 female), place, badges, their
 * permission in the group and the times (in seconds) they last signed in, last spoke and joined.
 */
public class UserData extends MetaData {
    private String bimg_url;
    private int bimg_end_time;
    private int isSelectTail;
    private int sex;
    private String position;
    /**
     * A list of its own, apart from MetaData's. getTShowInfo overrides MetaData's getter, so even
     * through a MetaData reference this list is returned.
     */
    private final ArrayList<IconData> tShowInfo = new ArrayList<>();
    private final Permission permission = new Permission();
    /**
     * Seconds, like lastReplyTime and inTime; these are set by the caller, not by parserProtobuf.
     */
    private long loginTime;
    private long lastReplyTime;
    private long inTime;

    /** What the user may do in a group: 1 is its owner. */
    public static class Permission implements java.io.Serializable {
        private int userType;

        /**
         * Only userType 1 counts; any other value, 0 included, is not the owner.
         */
        public boolean isController() {
            return this.userType == 1;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }
    }

    @Override
    public void parserProtobuf(User user) {
        // MetaData's fields are filled first. A null user leaves these own fields as they were
        // too.
        super.parserProtobuf(user);
        if (user != null) {
            this.bimg_url = user.bimg_url;
            this.bimg_end_time = user.bimg_end_time == null ? 0 : user.bimg_end_time;
            this.isSelectTail = user.is_select_tail == null ? 0 : user.is_select_tail;
        }
    }

    public String getBimg_url() {
        return this.bimg_url;
    }

    public void setBimg_url(String bimg_url) {
        this.bimg_url = bimg_url;
    }

    public int getBimg_end_time() {
        return this.bimg_end_time;
    }

    public void setBimg_end_time(int bimg_end_time) {
        this.bimg_end_time = bimg_end_time;
    }

    public int getIsSelectTail() {
        return this.isSelectTail;
    }

    public int getSex() {
        return this.sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getPosition() {
        return this.position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public ArrayList<IconData> getTShowInfo() {
        return this.tShowInfo;
    }

    public Permission getPermission() {
        return this.permission;
    }

    public long getLoginTime() {
        return this.loginTime;
    }

    public void setLoginTime(long loginTime) {
        this.loginTime = loginTime;
    }

    public long getLastReplyTime() {
        return this.lastReplyTime;
    }

    public void setLastReplyTime(long lastReplyTime) {
        this.lastReplyTime = lastReplyTime;
    }

    public long getInTime() {
        return this.inTime;
    }

    public void setInTime(long inTime) {
        this.inTime = inTime;
    }
}
