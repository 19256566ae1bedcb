/*
 * Declares a Wire message for one piece of post content, a numeric type paired with its text, and
 * its builder; Post and RecommendForumInfo hold lists of it.
 */
package tbclient;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PbContent extends Message {
    /**
     * Boxed Integer, so an absent type is null rather than 0.
     */
    @ProtoField(tag = 1)
    public Integer type;
    @ProtoField(tag = 2)
    public String text;

    private PbContent(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<PbContent> {
        public Integer type;
        public String text;

        public Builder() {
        }

        public Builder(PbContent message) {
            super(message);
        }

        @Override
        public PbContent build(boolean flag) {
            return new PbContent(this, flag);
        }
    }
}
