/*
 * Wire protobuf message pairing a RecommendForumInfo under tag 1 with a list of SimpleThreadInfo
 * under tag 2, both imported from tbclient.
 */
package tbclient.GetForumDetail;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import tbclient.RecommendForumInfo;
import tbclient.SimpleThreadInfo;

import java.util.List;

/** The forum detail reply data: the forum and its hot threads. */
public final class DataRes extends Message {
    @ProtoField(tag = 1)
    public RecommendForumInfo forum_info;

    /**
     * The field name is singular, but it is a List that can hold any number of threads.
     */
    @ProtoField(tag = 2)
    public List<SimpleThreadInfo> thread;

    private DataRes(Builder builder, boolean flag) {
        super(builder);
    }

    /**
     * The Builder mirrors both fields; set them and then call build.
     */
    public static final class Builder extends Message.Builder<DataRes> {
        public RecommendForumInfo forum_info;
        public List<SimpleThreadInfo> thread;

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
