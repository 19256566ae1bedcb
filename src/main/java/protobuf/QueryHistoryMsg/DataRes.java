/*
 * Reply data for the official bar history: a repeated list of this package's MsgInfo at tag 1,
 * named res.
 */
package protobuf.QueryHistoryMsg;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

/** The official bar history reply data. */
public final class DataRes extends Message {
    /**
     * An empty page and a missing field both decode with no entries, because an empty repeated
     * field writes nothing.
     */
    @ProtoField(tag = 1)
    public List<MsgInfo> res;

    private DataRes(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<DataRes> {
        public List<MsgInfo> res;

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
