/*
 * Holds the group returned by a live-group lookup as a Wire message with one field, which is set
 * through the nested Builder.
 */
package protobuf.LiveGroupInfoByGid;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import protobuf.LiveGroupInfo;

/** The live-group info reply data. */
public final class DataRes extends Message {
    /**
     * Tag 1 is the field number on the wire, and peers decode the field by it, so it must not
     * change.
     */
    @ProtoField(tag = 1)
    public LiveGroupInfo group;

    private DataRes(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<DataRes> {
        public LiveGroupInfo group;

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
