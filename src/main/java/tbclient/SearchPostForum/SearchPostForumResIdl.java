/*
 * Declares the outer post search reply message and its builder, pairing the shared tbclient.Error
 * under tag 1 with the DataRes payload under tag 2.
 */
package tbclient.SearchPostForum;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class SearchPostForumResIdl extends Message {
    /**
     * Fully qualified because a bare Error in this package would resolve to java.lang.Error.
     */
    @ProtoField(tag = 1)
    public tbclient.Error error;
    @ProtoField(tag = 2)
    public DataRes data;

    private SearchPostForumResIdl(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<SearchPostForumResIdl> {
        public tbclient.Error error;
        public DataRes data;

        public Builder() {
        }

        public Builder(SearchPostForumResIdl message) {
            super(message);
        }

        @Override
        public SearchPostForumResIdl build(boolean flag) {
            return new SearchPostForumResIdl(this, flag);
        }
    }
}
