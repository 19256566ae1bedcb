/*
 * Carries a group's details, either copied from a GroupInfo protobuf message or built empty and
 * filled through setters, and serves as a list item with one shared view type. Boxed numbers from
 * the message pass through value, so unset fields read as 0, and the two yes/no fields are true
 * only for 1. The constructors never set from, so whoever places the item in a list sets it.
 */
package com.baidu.tieba.im.data;

import com.baidu.adp.BdUniqueId;
import com.baidu.adp.widget.ListView.ListItem;

import protobuf.GroupInfo;

/**
 * A group: its id, names, portrait, place, members, level and kind (type 4 is a forum's own group,
 * 5 a live group), and where a list row of it came from. Flag bit 2 closes it to new members.
 */
public class GroupInfoData implements ListItem {
    /**
     * One id shared by every instance, returned by getType as this item's list type.
     */
    public static final BdUniqueId TYPE = BdUniqueId.gen();
    private int groupId;
    private String name;
    private String intro;
    private String portrait;
    private String position;
    private String business;
    private int memberNum;
    private int maxMemberNum;
    private int forumId;
    private String forumName;
    private long authorId;
    private String authorName;
    private String authorPortrait;
    private int grade;
    private int groupType;
    private int flag;
    private int isHidePosition;
    private boolean authorIsMeizhi;
    private boolean memGroup;
    private int from;

    /**
     * Leaves every field at its default: numbers 0, strings null, flags false.
     */
    public GroupInfoData() {
    }

    public GroupInfoData(GroupInfo info) {
        this.groupId = value(info.groupId);
        this.name = info.name;
        this.intro = info.intro;
        this.portrait = info.portrait;
        this.position = info.position;
        this.business = info.business;
        this.memberNum = value(info.memberNum);
        this.maxMemberNum = value(info.maxMemberNum);
        this.forumId = value(info.forumId);
        this.forumName = info.forumName;
        // authorId is a long, so it gets its own null check instead of going through value.
        this.authorId = info.authorId == null ? 0 : info.authorId;
        this.authorName = info.authorName;
        this.authorPortrait = info.authorPortrait;
        this.grade = value(info.grade);
        this.groupType = value(info.groupType);
        this.flag = value(info.flag);
        this.isHidePosition = value(info.isHidePosition);
        // Any value other than 1, including 2 or an unset field, reads as false.
        this.authorIsMeizhi = value(info.authorIsMeizhi) == 1;
        this.memGroup = value(info.isMemberGroup) == 1;
    }

    /**
     * Unboxes with 0 in place of null, so an unset field cannot throw a NullPointerException on
     * auto-unboxing.
     */
    private static int value(Integer i) {
        return i == null ? 0 : i;
    }

    @Override
    public BdUniqueId getType() {
        return TYPE;
    }

    public int getGroupId() {
        return this.groupId;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIntro() {
        // Only this getter turns null into an empty string; the other string getters can return
        // null.
        return this.intro == null ? "" : this.intro;
    }

    public String getPortrait() {
        return this.portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getPosition() {
        return this.position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getBusiness() {
        return this.business;
    }

    public void setBusiness(String business) {
        this.business = business;
    }

    public int getMemberNum() {
        return this.memberNum;
    }

    public int getMaxMemberNum() {
        return this.maxMemberNum;
    }

    public int getForumId() {
        return this.forumId;
    }

    public String getForumName() {
        return this.forumName;
    }

    public long getAuthorId() {
        return this.authorId;
    }

    public String getAuthorName() {
        return this.authorName;
    }

    public String getAuthorPortrait() {
        return this.authorPortrait;
    }

    public int getGrade() {
        return this.grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public int getGroupType() {
        return this.groupType;
    }

    /**
     * Returned as the raw integer; no bit is decoded here.
     */
    public int getFlag() {
        return this.flag;
    }

    public int getIsHidePosition() {
        return this.isHidePosition;
    }

    public void setIsHidePosition(int isHidePosition) {
        this.isHidePosition = isHidePosition;
    }

    /** Whether the group's author is a certified girl ("meizhi"); her groups wear a mark. */
    public boolean autorIsMeizhi() {
        return this.authorIsMeizhi;
    }

    /**
     * Reads the same field as autorIsMeizhi, so both always agree.
     */
    public boolean isMeizhi() {
        return this.authorIsMeizhi;
    }

    /** Whether this is a member (VIP) group. */
    public boolean isMemGroup() {
        return this.memGroup;
    }

    public int getFrom() {
        return this.from;
    }

    public void setFrom(int from) {
        this.from = from;
    }
}
