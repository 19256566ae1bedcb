package com.baidu.tieba.story.record.ablum;

/** A picture (type 0) or video (type 1) of the album: its file, last change and, for a video, length in ms. */
public class MediaItem {
    /**
     * Nothing here checks that type is 0 or 1.
     */
    private int type;
    private String filePath;
    private long lastModified;
    private long duration;

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getFilePath() {
        return this.filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public long getLastModified() {
        return this.lastModified;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    /**
     * Stays 0 unless set, which is the case for pictures.
     */
    public long getDuration() {
        return this.duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
