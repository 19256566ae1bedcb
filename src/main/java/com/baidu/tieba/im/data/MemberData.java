/*
 * Fills the inherited UserData fields from a UserInfo protobuf message in one pass in the
 * constructor.
 */
package com.baidu.tieba.im.data;

import com.baidu.tbadk.core.data.UserData;

import protobuf.UserInfo;

/** A member of a group. */
public class MemberData extends UserData {
    public MemberData(UserInfo info) {
        // The numeric id is stored as a string; an unset id stays null rather than becoming "0",
        // while unset numbers such as sex and the times become 0.
        setUserId(info.userId == null ? null : String.valueOf(info.userId));
        setUserName(info.userName);
        setPortrait(info.portrait);
        setSex(info.sex == null ? 0 : info.sex);
        setPosition(info.position);
        getPermission().setUserType(info.userType == null ? 0 : info.userType);
        setLoginTime(info.loginTime == null ? 0 : info.loginTime);
        setLastReplyTime(info.lastReplyTime == null ? 0 : info.lastReplyTime);
        setInTime(info.inTime == null ? 0 : info.inTime);
    }
}
