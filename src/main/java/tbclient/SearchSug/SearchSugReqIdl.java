/*
 * Declares the outer suggestion request message and its builder; its one field wraps the DataReq
 * payload under tag 1, which is built first and set here before build(boolean).
 */
package tbclient.SearchSug;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class SearchSugReqIdl extends Message {
    @ProtoField(tag = 1)
    public DataReq data;

    private SearchSugReqIdl(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<SearchSugReqIdl> {
        public DataReq data;

        public Builder() {
        }

        public Builder(SearchSugReqIdl message) {
            super(message);
        }

        @Override
        public SearchSugReqIdl build(boolean flag) {
            return new SearchSugReqIdl(this, flag);
        }
    }
}
