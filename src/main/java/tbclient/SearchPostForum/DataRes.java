/*
 * Declares the inner payload of a post search reply, a Wire message holding an ordered list of
 * PostInfo results, and its builder; SearchPostForumResIdl carries it under tag 2.
 */
package tbclient.SearchPostForum;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class DataRes extends Message {
    @ProtoField(tag = 1)
    public List<PostInfo> post_list;

    private DataRes(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<DataRes> {
        public List<PostInfo> post_list;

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
