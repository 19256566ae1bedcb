/*
 * Wire protobuf message holding a video's address and its thumbnail address as two strings,
 * embedded in ThreadInfo at tag 14 and made through the nested Builder.
 */
package tbclient;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class VideoInfo extends Message {
    /**
     * A plain string; nothing here checks that it is a well-formed URL.
     */
    @ProtoField(tag = 1)
    public String video_url;
    @ProtoField(tag = 2)
    public String thumbnail_url;

    private VideoInfo(Builder builder, boolean flag) {
        super(builder);
    }

    public static final class Builder extends Message.Builder<VideoInfo> {
        public String video_url;
        public String thumbnail_url;

        public Builder() {
        }

        public Builder(VideoInfo message) {
            super(message);
        }

        @Override
        public VideoInfo build(boolean flag) {
            return new VideoInfo(this, flag);
        }
    }
}
