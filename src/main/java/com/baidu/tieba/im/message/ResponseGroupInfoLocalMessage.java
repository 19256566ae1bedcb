/*
 * Decodes a group's info from a QueryGroupDetailResIdl body into the nested GroupInfoData. The
 * static decode is shared: this local response calls it on kept bytes, and
 * ResponseGroupInfoMessage calls it on the socket reply before storing those bytes, so both read
 * one format. decode sets any error on the message it is given. It builds GroupInfoData only when
 * that message's error is 0 and the reply has data.
 */
package com.baidu.tieba.im.message;

import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.tbadk.coreExtra.data.PhotoUrlData;
import com.baidu.tieba.im.data.GroupActivityData;
import com.baidu.tieba.im.data.MemberData;
import com.squareup.wire.Wire;

import java.util.ArrayList;
import java.util.List;

import protobuf.Photo;
import protobuf.QueryGroupDetail.DataRes;
import protobuf.QueryGroupDetail.QueryGroupDetailResIdl;
import protobuf.UserInfo;

/** The kept copy of a group's info (2001102), or error -18 when there is none. */
public class ResponseGroupInfoLocalMessage extends CustomResponsedMessage<Object> {
    /**
     * Null until decodeInBackGround runs, and decode leaves it null on an error or on a reply
     * without data.
     */
    private GroupInfoData data;

    /**
     * A group's info: the group, its first members, its photos, its activity and what the user is
     * in it (member, manager) and may do (create a member group, join more groups).
     */
    public static class GroupInfoData {
        private com.baidu.tieba.im.data.GroupInfoData group;
        private final List<MemberData> memberList = new ArrayList<>();
        private final List<PhotoUrlData> photoList = new ArrayList<>();
        private GroupActivityData activityData;
        private boolean isGroupManager;
        private boolean isGroupMember;
        private boolean canCreateMemGroup;
        private int joinGroupNum;
        private int canJoinGroupNum;

        /**
         * Turns the protobuf reply into plain values once, so the getters do no parsing. It is
         * package-private, so it is built from inside this package, as decode does.
         */
        GroupInfoData(DataRes res) {
            this.group = res.group == null ? null : new com.baidu.tieba.im.data.GroupInfoData(res.group);
            // Each member and photo is wrapped in turn, so both lists keep the reply's order.
            for (UserInfo member : res.member) {
                this.memberList.add(new MemberData(member));
            }
            for (Photo photo : res.photo) {
                // Only the id and the two URLs are copied from each photo.
                PhotoUrlData url = new PhotoUrlData();
                url.setPicId(photo.picId);
                url.setSmallurl(photo.smallurl);
                url.setBigurl(photo.bigurl);
                this.photoList.add(url);
            }
            this.activityData = res.activity == null ? null : new GroupActivityData(res.activity);
            // The flags arrive as numbers, and only the value 1 gives true, so null, 0 or 2 all
            // give false.
            this.isGroupManager = res.isGroupManager != null && res.isGroupManager == 1;
            this.isGroupMember = res.isJoin != null && res.isJoin == 1;
            this.canCreateMemGroup = res.canCreateMember != null && res.canCreateMember == 1;
            // Absent counts read as 0 instead of failing on unboxing, so a reply with joinGroupNum
            // 3 and no canJoinGroupNum gives 3 and 0.
            this.joinGroupNum = res.joinGroupNum == null ? 0 : res.joinGroupNum;
            this.canJoinGroupNum = res.canJoinGroupNum == null ? 0 : res.canJoinGroupNum;
        }

        public com.baidu.tieba.im.data.GroupInfoData getGroup() {
            return this.group;
        }

        public List<MemberData> getMemberList() {
            return this.memberList;
        }

        public List<PhotoUrlData> getPhotoList() {
            return this.photoList;
        }

        public GroupActivityData getActivityData() {
            return this.activityData;
        }

        public boolean isGroupManager() {
            return this.isGroupManager;
        }

        public boolean isGroupMember() {
            return this.isGroupMember;
        }

        /**
         * Gives false when the group is missing, instead of failing on a null group.
         */
        public boolean isMemGroup() {
            return this.group != null && this.group.isMemGroup();
        }

        public boolean canCreateMemGroup() {
            return this.canCreateMemGroup;
        }

        /** How many groups the user is in. */
        public int getJoinGroupNum() {
            return this.joinGroupNum;
        }

        /** How many groups the user may be in. */
        public int getCanJoinGroupNum() {
            return this.canJoinGroupNum;
        }
    }

    public ResponseGroupInfoLocalMessage() {
        super(2001102);
    }

    /**
     * Returns the decoded GroupInfoData in place of the base class's Object data, and it can be
     * null.
     */
    @Override
    public GroupInfoData getData() {
        return this.data;
    }

    @Override
    public void decodeInBackGround(int cmd, byte[] bytes) throws Exception {
        // The message passes itself so decode can put the reply's error on it.
        this.data = decode(this, bytes);
    }

    /** Decodes a group info reply body into the message's error and the group's info. */
    static GroupInfoData decode(com.baidu.adp.framework.message.ResponsedMessage<?> message, byte[] bytes) throws Exception {
        // A new Wire with no extension classes parses the body. A malformed body throws, and that
        // exception passes out of decodeInBackGround.
        QueryGroupDetailResIdl res = new Wire(new Class[0]).parseFrom(bytes, QueryGroupDetailResIdl.class);
        if (res.error != null && res.error.errorno != null) {
            message.setError(res.error.errorno);
            message.setErrorString(res.error.usermsg);
        }
        // getError is read after the copy above, so an error in the reply gives null even when
        // data is present.
        return message.getError() == 0 && res.data != null ? new GroupInfoData(res.data) : null;
    }
}
