/*
 * Returns the forum live list as two repeated LiveGroupInfo fields, groups at tag 1 and hotGroups
 * at tag 2, plus a hasMore value at tag 3.
 */
package protobuf.FrsLiveList;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import protobuf.LiveGroupInfo;

import java.util.List;

/** The forum live list reply data. */
public final class DataRes extends Message {
    /**
     * In a repeated field each element is encoded as its own tag 1 entry, and decoding keeps their
     * order.
     */
    @ProtoField(tag = 1)
    public List<LiveGroupInfo> groups;

    @ProtoField(tag = 2)
    public List<LiveGroupInfo> hotGroups;

    /**
     * This is an Integer, not a Boolean, so callers compare its number and must allow for null
     * when the tag was not sent.
     */
    @ProtoField(tag = 3)
    public Integer hasMore;

    private DataRes(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<DataRes> {
        public List<LiveGroupInfo> groups;
        public List<LiveGroupInfo> hotGroups;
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
