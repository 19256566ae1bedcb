/*
 * Wire protobuf message with three tagged fields: a 64-bit user id, a user name and a portrait
 * string. It is listed under each BawuRoleDes role.
 */
package tbclient;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * One member of a forum's managers team or member group.
 */
public final class BawuRoleInfoPub extends Message {
    @ProtoField(tag = 1)
    public Long user_id;

    @ProtoField(tag = 2)
    public String user_name;

    /**
     * A plain string; nothing in this class builds a URL or an image from it.
     */
    @ProtoField(tag = 3)
    public String portrait;

    private BawuRoleInfoPub(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<BawuRoleInfoPub> {
        public Long user_id;
        public String user_name;
        public String portrait;

        public Builder() {
        }

        public Builder(BawuRoleInfoPub message) {
            super(message);
        }

        @Override
        public BawuRoleInfoPub build(boolean flag) {
            return new BawuRoleInfoPub(this, flag);
        }
    }
}
