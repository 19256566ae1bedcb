/*
 * Wire protobuf message for a user record: boxed numbers and strings that can stay null when
 * unset, plus a repeated SimpleUser list at tag 7. Instances are made through the nested Builder,
 * whose fields carry the same names and types as the message's.
 */
package tbclient;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class User extends Message {
    @ProtoField(tag = 1)
    public Long id;
    @ProtoField(tag = 2)
    public String name;
    @ProtoField(tag = 3)
    public String name_show;
    @ProtoField(tag = 4)
    public String portrait;
    @ProtoField(tag = 5)
    public Integer is_manager;
    @ProtoField(tag = 6)
    public Integer is_bigv;
    /**
     * Repeated nested message; ThreadInfo.author embeds this User type, so a change here shows in
     * every thread's author.
     */
    @ProtoField(tag = 7)
    public List<SimpleUser> mute_user;
    @ProtoField(tag = 8)
    public String bimg_url;
    @ProtoField(tag = 9)
    public Integer bimg_end_time;
    @ProtoField(tag = 10)
    public Integer is_select_tail;

    private User(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<User> {
        public Long id;
        public String name;
        public String name_show;
        public String portrait;
        public Integer is_manager;
        public Integer is_bigv;
        public List<SimpleUser> mute_user;
        public String bimg_url;
        public Integer bimg_end_time;
        public Integer is_select_tail;

        public Builder() {
        }

        public Builder(User message) {
            super(message);
        }

        @Override
        public User build(boolean flag) {
            return new User(this, flag);
        }
    }
}
