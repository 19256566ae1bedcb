/*
 * Declares a Wire protobuf message holding paging values for a list reply, plus its builder; every
 * field is a boxed Integer, so each one is null when the sender left it out.
 */
package tbclient;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class Page extends Message {
    @ProtoField(tag = 1)
    public Integer current_page;
    /**
     * No code here checks that total_page, page_size and total_count agree; each value is taken
     * exactly as sent.
     */
    @ProtoField(tag = 2)
    public Integer total_count;
    @ProtoField(tag = 3)
    public Integer total_page;
    @ProtoField(tag = 4)
    public Integer offset;
    @ProtoField(tag = 5)
    public Integer page_size;
    /**
     * has_more and has_prev are Integers rather than Booleans, so test them against a number.
     */
    @ProtoField(tag = 6)
    public Integer has_more;
    @ProtoField(tag = 7)
    public Integer has_prev;

    private Page(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<Page> {
        public Integer current_page;
        public Integer total_count;
        public Integer total_page;
        public Integer offset;
        public Integer page_size;
        public Integer has_more;
        public Integer has_prev;

        public Builder() {
        }

        public Builder(Page message) {
            super(message);
        }

        @Override
        public Page build(boolean flag) {
            return new Page(this, flag);
        }
    }
}
