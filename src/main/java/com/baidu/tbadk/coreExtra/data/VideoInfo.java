/*
 * A plain holder filled by its caller through the setters; no value is checked or converted.
 */
package com.baidu.tbadk.coreExtra.data;

/** A local video to post: its file, size, length in seconds and bytes, and kind. */
public class VideoInfo {
    private String videoPath;
    private int videoWidth;
    private int videoHeight;
    /**
     * An int of seconds, kept apart from the byte size below.
     */
    private int videoDuration;
    /**
     * A long, because a byte count above 2,147,483,647 (about 2 GiB) would overflow an int.
     */
    private long videoLength;
    private int videoType;

    public String getVideoPath() {
        return this.videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public int getVideoWidth() {
        return this.videoWidth;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    public int getVideoHeight() {
        return this.videoHeight;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    public int getVideoDuration() {
        return this.videoDuration;
    }

    public void setVideoDuration(int videoDuration) {
        this.videoDuration = videoDuration;
    }


    public void setVideoLength(long videoLength) {
        this.videoLength = videoLength;
    }


    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }
}
