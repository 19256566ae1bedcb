/*
 * Declares a Wire message for a thread in compact form, with its builder: id, title, reply count,
 * type and a list of Abstract entries.
 */
package tbclient;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

/** A thread as a list shows it; type 33 is a live thread. */
public final class SimpleThreadInfo extends Message {
    @ProtoField(tag = 1)
    public Long tid;

    @ProtoField(tag = 2)
    public String title;

    @ProtoField(tag = 3)
    public Integer reply_num;

    /**
     * A Long here, unlike the Integer thread_type in PbPage's DataReq, so values from the two must
     * not be mixed without a conversion.
     */
    @ProtoField(tag = 4)
    public Long thread_type;

    /**
     * abstract is a reserved word in Java, so it cannot be used as the field name; the leading
     * underscore avoids that.
     */
    @ProtoField(tag = 5)
    public List<Abstract> _abstract;

    private SimpleThreadInfo(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<SimpleThreadInfo> {
        public Long tid;
        public String title;
        public Integer reply_num;
        public Long thread_type;
        public List<Abstract> _abstract;

        public Builder() {
        }

        public Builder(SimpleThreadInfo message) {
            super(message);
        }

        @Override
        public SimpleThreadInfo build(boolean flag) {
            return new SimpleThreadInfo(this, flag);
        }
    }
}
