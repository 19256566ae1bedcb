/*
 * Returns the live group at tag 1 together with a repeated list of History entries at tag 2 and a
 * hasMore value at tag 3.
 */
package protobuf.LiveGroupHistory;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import protobuf.LiveGroupInfo;

import java.util.List;

/** The live-group history reply data. */
public final class DataRes extends Message {
    @ProtoField(tag = 1)
    public LiveGroupInfo group;

    /**
     * History here is protobuf.LiveGroupHistory.History from this same package. Each entry is
     * encoded as its own tag 2 record, in order.
     */
    @ProtoField(tag = 2)
    public List<History> histories;

    @ProtoField(tag = 3)
    public Integer hasMore;

    private DataRes(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<DataRes> {
        public LiveGroupInfo group;
        public List<History> histories;
        public Integer hasMore;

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
