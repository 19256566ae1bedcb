/*
 * Declares the outer post search request message and its builder; its one field wraps the DataReq
 * payload under tag 1, so callers build DataReq first, set it here and then call build(boolean).
 */
package tbclient.SearchPostForum;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class SearchPostForumReqIdl extends Message {
    @ProtoField(tag = 1)
    public DataReq data;

    private SearchPostForumReqIdl(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<SearchPostForumReqIdl> {
        public DataReq data;

        public Builder() {
        }

        public Builder(SearchPostForumReqIdl message) {
            super(message);
        }

        @Override
        public SearchPostForumReqIdl build(boolean flag) {
            return new SearchPostForumReqIdl(this, flag);
        }
    }
}
