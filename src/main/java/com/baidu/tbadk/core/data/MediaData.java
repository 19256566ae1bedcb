package com.baidu.tbadk.core.data;

import java.io.Serializable;

import tbclient.Media;

/**
 * One picture of a post, under the URLs of its sizes (thumbnail, small, big, source); as a
 * story's picture, its original address and how many seconds it shows; a video's URL.
 */
public class MediaData implements Serializable {
    private String thumbnailsUrl;
    private String smallUrl;
    private String picUrl;
    private String srcPic;
    private boolean longPic;
    private int type;
    private String originalUrl;
    private int duration;
    private String videoUrl;

    public MediaData() {
    }

    /** A picture (type 3) or video (type 5) of a thread, by the picture's and the video's URL. */
    public MediaData(int type, String picUrl, String videoUrl) {
        this.type = type;
        this.picUrl = picUrl;
        this.videoUrl = videoUrl;
    }

    /**
     * Fills only type, original URL and duration; the other URLs keep their values, and a null
     * media changes nothing. A missing type or duration becomes 0.
     */
    public void parserProtobuf(Media media) {
        if (media != null) {
            this.type = media.type == null ? 0 : media.type;
            this.originalUrl = media.origin_pic;
            this.duration = media.duration == null ? 0 : media.duration;
        }
    }

    public int getType() {
        return this.type;
    }

    public String getOriginalUrl() {
        return this.originalUrl;
    }

    /** Seconds. */
    public int getDuration() {
        return this.duration;
    }

    public String getThumbnails_url() {
        return this.thumbnailsUrl;
    }

    public String getSmallUrl() {
        return this.smallUrl;
    }

    public String getPicUrl() {
        return this.picUrl;
    }

    public String getSrc_pic() {
        return this.srcPic;
    }

    public String getVideoUrl() {
        return this.videoUrl;
    }

    public boolean isLongPic() {
        return this.longPic;
    }
}
