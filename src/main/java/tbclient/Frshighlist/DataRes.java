/*
 * Wire protobuf message with a page of threads: lists of tbclient.User and tbclient.ThreadInfo
 * plus a tbclient.Page. It is returned inside FrshighlistResIdl.
 */
package tbclient.Frshighlist;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

/** A page of togetherhi threads and their authors. */
public final class DataRes extends Message {
    /**
     * Users and threads come in separate lists, and the code does not link their positions.
     */
    @ProtoField(tag = 1)
    public List<tbclient.User> user_list;

    @ProtoField(tag = 2)
    public List<tbclient.ThreadInfo> thread_list;

    /**
     * Page is a single nested message, not a list.
     */
    @ProtoField(tag = 3)
    public tbclient.Page page;

    private DataRes(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<DataRes> {
        public List<tbclient.User> user_list;
        public List<tbclient.ThreadInfo> thread_list;
        public tbclient.Page page;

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
