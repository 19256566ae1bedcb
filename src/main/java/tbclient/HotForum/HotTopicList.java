/*
 * One hot topic entry, used as an element of DataRes.hot_topic: a Long id, a String name and an
 * Integer under tags 1 to 3.
 */
package tbclient.HotForum;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class HotTopicList extends Message {
    @ProtoField(tag = 1)
    public Long topic_id;
    @ProtoField(tag = 2)
    public String topic_name;
    /**
     * This field is named tag but holds ordinary data; it is unrelated to the tag = 3 annotation
     * value that numbers it on the wire.
     */
    @ProtoField(tag = 3)
    public Integer tag;

    private HotTopicList(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<HotTopicList> {
        public Long topic_id;
        public String topic_name;
        public Integer tag;

        public Builder() {
        }

        public Builder(HotTopicList message) {
            super(message);
        }

        @Override
        public HotTopicList build(boolean flag) {
            return new HotTopicList(this, flag);
        }
    }
}
