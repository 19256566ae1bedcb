/*
 * Returns a single Integer group id as the reply data of the operation.
 */
package protobuf.OperateFrsLiveList;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** The forum live-list operation reply data. */
public final class DataRes extends Message {
    /**
     * Has the same Integer type as the groupId of the request, so the two can be compared
     * directly.
     */
    @ProtoField(tag = 1)
    public Integer groupId;

    private DataRes(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<DataRes> {
        public Integer groupId;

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
