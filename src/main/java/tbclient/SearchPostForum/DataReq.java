/*
 * Declares the inner payload of a post search request, a Wire message holding one search word
 * string, and its builder; SearchPostForumReqIdl wraps it under tag 1.
 */
package tbclient.SearchPostForum;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class DataReq extends Message {
    @ProtoField(tag = 1)
    public String word;

    private DataReq(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<DataReq> {
        public String word;

        public Builder() {
        }

        public Builder(DataReq message) {
            super(message);
        }

        @Override
        public DataReq build(boolean flag) {
            return new DataReq(this, flag);
        }
    }
}
