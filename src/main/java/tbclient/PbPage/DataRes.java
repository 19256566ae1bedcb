/*
 * Declares the inner payload of the PbPage reply as a Wire message and its builder; it gathers a
 * thread, a list of posts, paging, forums and users into one message, reusing shared tbclient
 * types rather than defining its own. PbPageResIdl carries it under tag 2.
 */
package tbclient.PbPage;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class DataRes extends Message {
    /**
     * Repeated string field; the order of its entries is kept through encoding and decoding.
     */
    @ProtoField(tag = 1)
    public List<String> asp_shown_info;
    @ProtoField(tag = 2)
    public List<tbclient.User> user_list;
    @ProtoField(tag = 3)
    public Integer is_new_url;
    /**
     * forum and display_forum are two separate SimpleForum values under different tags, so they
     * may differ and neither is filled from the other here.
     */
    @ProtoField(tag = 4)
    public tbclient.SimpleForum forum;
    @ProtoField(tag = 5)
    public tbclient.SimpleForum display_forum;
    @ProtoField(tag = 6)
    public tbclient.ThreadInfo thread;
    @ProtoField(tag = 7)
    public List<tbclient.Post> post_list;
    @ProtoField(tag = 8)
    public tbclient.Page page;
    @ProtoField(tag = 9)
    public tbclient.Anti anti;
    @ProtoField(tag = 10)
    public Integer has_floor;
    @ProtoField(tag = 11)
    public tbclient.User user;
    @ProtoField(tag = 12)
    public tbclient.BannerList banner_list;
    /**
     * Two repeated SimpleForum fields under tags 13 and 14; keep these numbers as they are, since
     * the peer matches fields by tag and not by name.
     */
    @ProtoField(tag = 13)
    public List<tbclient.SimpleForum> repost_recommend_forum_list;
    @ProtoField(tag = 14)
    public List<tbclient.SimpleForum> from_forum_list;
    @ProtoField(tag = 15)
    public String partial_visible_toast;

    private DataRes(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<DataRes> {
        public List<String> asp_shown_info;
        public List<tbclient.User> user_list;
        public Integer is_new_url;
        public tbclient.SimpleForum forum;
        public tbclient.SimpleForum display_forum;
        public tbclient.ThreadInfo thread;
        public List<tbclient.Post> post_list;
        public tbclient.Page page;
        public tbclient.Anti anti;
        public Integer has_floor;
        public tbclient.User user;
        public tbclient.BannerList banner_list;
        public List<tbclient.SimpleForum> repost_recommend_forum_list;
        public List<tbclient.SimpleForum> from_forum_list;
        public String partial_visible_toast;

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
