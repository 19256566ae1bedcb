/*
 * Wire protobuf message with nine tagged fields, sent inside FrshighlistReqIdl. They cover the
 * screen (width, height and a Double scr_dip), query options, and which forum, page and user.
 */
package tbclient.Frshighlist;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** Which forum, which page, and the screen the threads are shown on. */
public final class DataReq extends Message {
    /**
     * Screen sizes are Integers, while scr_dip is a Double and can carry a fractional value.
     */
    @ProtoField(tag = 1)
    public Integer scr_w;

    @ProtoField(tag = 2)
    public Integer scr_h;

    @ProtoField(tag = 3)
    public Double scr_dip;

    @ProtoField(tag = 4)
    public Integer q_type;

    /**
     * need_abstract is an integer flag, not a Boolean.
     */
    @ProtoField(tag = 5)
    public Integer need_abstract;

    /**
     * The forum appears both as a 64-bit id and by name in forum_name; the code does not tie the
     * two together.
     */
    @ProtoField(tag = 6)
    public Long forum_id;

    @ProtoField(tag = 7)
    public Integer pn;

    @ProtoField(tag = 8)
    public String forum_name;

    @ProtoField(tag = 9)
    public Long user_id;

    private DataReq(Builder builder, boolean flag) {
        super(builder);
    }

    /**
     * The Builder lists the same nine fields by name; set them before calling build.
     */
    public static final class Builder extends Message.Builder<DataReq> {
        public Integer scr_w;
        public Integer scr_h;
        public Double scr_dip;
        public Integer q_type;
        public Integer need_abstract;
        public Long forum_id;
        public Integer pn;
        public String forum_name;
        public Long user_id;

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
