package tbclient;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** Where a page of a list stands. */
public final class Page extends Message {
    @ProtoField(tag = 1)
    public Integer current_page;

    private Page(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<Page> {
        public Integer current_page;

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
