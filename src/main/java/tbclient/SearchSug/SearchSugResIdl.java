/*
 * Declares the outer suggestion reply message and its builder, pairing the shared tbclient.Error
 * under tag 1 with the DataRes payload under tag 2; either may be null if the reply omits it.
 */
package tbclient.SearchSug;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class SearchSugResIdl extends Message {
    @ProtoField(tag = 1)
    public tbclient.Error error;
    @ProtoField(tag = 2)
    public DataRes data;

    private SearchSugResIdl(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<SearchSugResIdl> {
        public tbclient.Error error;
        public DataRes data;

        public Builder() {
        }

        public Builder(SearchSugResIdl message) {
            super(message);
        }

        @Override
        public SearchSugResIdl build(boolean flag) {
            return new SearchSugResIdl(this, flag);
        }
    }
}
