/*
 * Wire protobuf message describing one group member with nine tagged fields. The nested Builder
 * repeats every field under the same name, so a caller sets them there and then calls build.
 */
package protobuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** A member of a group. */
public final class UserInfo extends Message {
    /**
     * Ids and times are Long so they hold 64-bit values and can still be null when absent.
     */
    @ProtoField(tag = 1)
    public Long userId;

    @ProtoField(tag = 2)
    public String userName;

    @ProtoField(tag = 3)
    public String portrait;

    /**
     * sex and userType are bare integers; the code assigns them no meaning.
     */
    @ProtoField(tag = 4)
    public Integer sex;

    @ProtoField(tag = 5)
    public String position;

    @ProtoField(tag = 6)
    public Integer userType;

    /**
     * The three times are plain Long counts; the code gives them no unit.
     */
    @ProtoField(tag = 7)
    public Long loginTime;

    @ProtoField(tag = 8)
    public Long lastReplyTime;

    @ProtoField(tag = 9)
    public Long inTime;

    private UserInfo(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<UserInfo> {
        public Long userId;
        public String userName;
        public String portrait;
        public Integer sex;
        public String position;
        public Integer userType;
        public Long loginTime;
        public Long lastReplyTime;
        public Long inTime;

        public Builder() {
        }

        public Builder(UserInfo message) {
            super(message);
        }

        @Override
        public UserInfo build(boolean flag) {
            return new UserInfo(this, flag);
        }
    }
}
