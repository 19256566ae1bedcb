/*
 * Describes one IM group as 22 optional fields at tags 1 to 22. It is built through its Builder,
 * whose public fields mirror them one for one. Identity and text fields come first, then location,
 * size, forum, author and several Integer markers. Every field is boxed or a String, so each can
 * be null when its tag was not sent.
 */
package protobuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** A group as the IM server describes it. */
public final class GroupInfo extends Message {
    /**
     * The group id is an Integer, the same width as the groupId in LiveGroupInfo, so ids above
     * 2147483647 cannot be held.
     */
    @ProtoField(tag = 1)
    public Integer groupId;

    @ProtoField(tag = 2)
    public String name;

    @ProtoField(tag = 3)
    public String intro;

    @ProtoField(tag = 4)
    public String portrait;

    @ProtoField(tag = 5)
    public String position;

    @ProtoField(tag = 6)
    public String business;

    /**
     * lng and lat are Strings, not numbers, so callers who need numbers must parse them and handle
     * null or non-numeric text.
     */
    @ProtoField(tag = 7)
    public String lng;

    @ProtoField(tag = 8)
    public String lat;

    /**
     * memberNum and maxMemberNum are separate tags, and nothing in this class keeps memberNum at
     * or below maxMemberNum.
     */
    @ProtoField(tag = 9)
    public Integer memberNum;

    @ProtoField(tag = 10)
    public Integer maxMemberNum;

    /**
     * forumId is an Integer here but a Long in LiveGroupInfo and the forum live list request.
     * Copying across therefore needs a narrowing cast: a forum id of 3000000000 fits the Long but
     * not this field.
     */
    @ProtoField(tag = 11)
    public Integer forumId;

    @ProtoField(tag = 12)
    public String forumName;

    /**
     * authorId is a Long, so author ids wider than 32 bits fit.
     */
    @ProtoField(tag = 13)
    public Long authorId;

    @ProtoField(tag = 14)
    public String authorName;

    @ProtoField(tag = 15)
    public String authorPortrait;

    @ProtoField(tag = 16)
    public Integer grade;

    @ProtoField(tag = 17)
    public Integer groupType;

    /**
     * This message field named flag is distinct from the boolean flag parameter taken by the
     * constructor and by build.
     */
    @ProtoField(tag = 18)
    public Integer flag;

    /**
     * isHidePosition, authorIsMeizhi and isMemberGroup are Integers, not Booleans, so callers
     * compare numbers and treat null as unset.
     */
    @ProtoField(tag = 19)
    public Integer isHidePosition;

    @ProtoField(tag = 20)
    public Integer authorIsMeizhi;

    @ProtoField(tag = 21)
    public Integer isMemberGroup;

    @ProtoField(tag = 22)
    public String album;

    private GroupInfo(Builder builder, boolean flag) {
        super(builder);
    }

    /**
     * Each builder field matches the message field of the same name and type, so a tag added above
     * needs a matching field here.
     */
    public static final class Builder extends Message.Builder<GroupInfo> {
        public Integer groupId;
        public String name;
        public String intro;
        public String portrait;
        public String position;
        public String business;
        public String lng;
        public String lat;
        public Integer memberNum;
        public Integer maxMemberNum;
        public Integer forumId;
        public String forumName;
        public Long authorId;
        public String authorName;
        public String authorPortrait;
        public Integer grade;
        public Integer groupType;
        public Integer flag;
        public Integer isHidePosition;
        public Integer authorIsMeizhi;
        public Integer isMemberGroup;
        public String album;

        public Builder() {
        }

        public Builder(GroupInfo message) {
            super(message);
        }

        @Override
        public GroupInfo build(boolean flag) {
            return new GroupInfo(this, flag);
        }
    }
}
