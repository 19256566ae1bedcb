/*
 * Gathers the reply for a group's detail: its GroupInfo, lists of UserInfo members and Photo
 * items, an ActivityInfo, and Integer counts and flags about the user and the group.
 */
package protobuf.QueryGroupDetail;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import protobuf.ActivityInfo;
import protobuf.GroupInfo;
import protobuf.Photo;
import protobuf.UserInfo;

import java.util.List;

/** The group info reply data: the group, some members, its photos, its activity and the user's place in it. */
public final class DataRes extends Message {
    @ProtoField(tag = 1)
    public GroupInfo group;

    /**
     * member and photo are repeated fields at tags 2 and 3, and either one can hold any number of
     * entries.
     */
    @ProtoField(tag = 2)
    public List<UserInfo> member;

    @ProtoField(tag = 3)
    public List<Photo> photo;

    @ProtoField(tag = 4)
    public ActivityInfo activity;

    /**
     * isGroupManager, isJoin and canCreateMember are Integers rather than Booleans, so readers
     * compare them as numbers, and their codes are not defined here.
     */
    @ProtoField(tag = 5)
    public Integer isGroupManager;

    @ProtoField(tag = 6)
    public Integer isJoin;

    @ProtoField(tag = 7)
    public Integer canCreateMember;

    /**
     * joinGroupNum and canJoinGroupNum are two separate counts at tags 8 and 9, and this message
     * neither compares nor limits them.
     */
    @ProtoField(tag = 8)
    public Integer joinGroupNum;

    @ProtoField(tag = 9)
    public Integer canJoinGroupNum;

    private DataRes(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<DataRes> {
        public GroupInfo group;
        public List<UserInfo> member;
        public List<Photo> photo;
        public ActivityInfo activity;
        public Integer isGroupManager;
        public Integer isJoin;
        public Integer canCreateMember;
        public Integer joinGroupNum;
        public Integer canJoinGroupNum;

        public Builder() {
        }

        public Builder(DataRes message) {
            super(message);
        }

        @Override
        public DataRes build(boolean flag) {
            return new DataRes(this, flag);
        }
    }
}
