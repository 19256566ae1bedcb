/*
 * The create-group reply data as a Wire message, holding the created group as a GroupInfo at tag 1
 * and created through the nested Builder.
 */
package protobuf.AddGroup;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import protobuf.GroupInfo;

/** The create-group reply data: the new group. */
public final class DataRes extends Message {
    /**
     * Null when the reply leaves the group out.
     */
    @ProtoField(tag = 1)
    public GroupInfo group;

    private DataRes(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<DataRes> {
        public GroupInfo group;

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
