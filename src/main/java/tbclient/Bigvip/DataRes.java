/*
 * Wire protobuf message with four tagged fields, a user's id, name, portrait string and intro
 * text; it is returned inside BigvipResIdl.
 */
package tbclient.Bigvip;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** The big-VIP recommend reply data: the user and why they are recommended. */
public final class DataRes extends Message {
    @ProtoField(tag = 1)
    public Long user_id;

    @ProtoField(tag = 2)
    public String user_name;

    @ProtoField(tag = 3)
    public String portrait;

    /**
     * The intro is free text; the code sets no length or format on it.
     */
    @ProtoField(tag = 4)
    public String intro;

    private DataRes(Builder builder, boolean flag) {
        super(builder);
    }

    /**
     * The Builder repeats the four fields by name; set them there before calling build.
     */
    public static final class Builder extends Message.Builder<DataRes> {
        public Long user_id;
        public String user_name;
        public String portrait;
        public String intro;

        public Builder() {
        }

        public Builder(DataRes message) {
            super(message);
        }

        @Override
        public DataRes build(boolean flag) {
            return new DataRes(this, flag);
        }
    }
}
