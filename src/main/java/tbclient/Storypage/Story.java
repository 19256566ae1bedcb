/*
 * Declares a Wire message for one user's stories and its builder, holding an Integer user type,
 * the story user as a User, and the stories as a list of ThreadInfo.
 */
package tbclient.Storypage;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class Story extends Message {
    @ProtoField(tag = 1)
    public Integer story_user_type;
    @ProtoField(tag = 2)
    public tbclient.User story_user;
    /**
     * Stories reuse the shared ThreadInfo type rather than a type of their own.
     */
    @ProtoField(tag = 3)
    public List<tbclient.ThreadInfo> story_list;

    private Story(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<Story> {
        public Integer story_user_type;
        public tbclient.User story_user;
        public List<tbclient.ThreadInfo> story_list;

        public Builder() {
        }

        public Builder(Story message) {
            super(message);
        }

        @Override
        public Story build(boolean flag) {
            return new Story(this, flag);
        }
    }
}
