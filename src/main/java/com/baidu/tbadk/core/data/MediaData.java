package com.baidu.tbadk.core.data;

/** One picture of a post, under the URLs of its sizes (thumbnail, small, big, source). */
public class MediaData {
    private String thumbnailsUrl;
    private String smallUrl;
    private String picUrl;
    private String srcPic;
    private boolean longPic;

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

    public boolean isLongPic() {
        return this.longPic;
    }
}
