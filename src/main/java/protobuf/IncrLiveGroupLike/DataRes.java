/*
 * Returns the live group after a like request, along with a type and a subType at tags 2 and 3.
 */
package protobuf.IncrLiveGroupLike;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import protobuf.LiveGroupInfo;

/** The like-live-group reply data. */
public final class DataRes extends Message {
    /**
     * This is the full LiveGroupInfo nested at tag 1, so counters such as likers come from this
     * object and are not separate fields.
     */
    @ProtoField(tag = 1)
    public LiveGroupInfo group;

    @ProtoField(tag = 2)
    public Integer type;

    /**
     * subType is its own tag, and nothing in this class ties its values to type.
     */
    @ProtoField(tag = 3)
    public Integer subType;

    private DataRes(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<DataRes> {
        public LiveGroupInfo group;
        public Integer type;
        public Integer subType;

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
