package tbclient;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** A thread as a list shows it. */
public final class ThreadInfo extends Message {
    @ProtoField(tag = 1)
    public Long id;

    @ProtoField(tag = 2)
    public String title;

    @ProtoField(tag = 3)
    public Long author_id;

    @ProtoField(tag = 4)
    public Integer thread_type;

    private ThreadInfo(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<ThreadInfo> {
        public Long id;
        public String title;
        public Long author_id;
        public Integer thread_type;

        public Builder() {
        }

        public Builder(ThreadInfo message) {
            super(message);
        }

        @Override
        public ThreadInfo build(boolean flag) {
            return new ThreadInfo(this, flag);
        }
    }
}
