package com.baidu.tbadk.img;

import java.io.Serializable;

/** A picture file chosen for a post; a temp file is deleted once posted. */
public class ImageFileInfo implements Serializable {
    /**
     * Null when made with the no-argument constructor.
     */
    private String filePath;
    /**
     * False unless set. Only a temp file is meant to be deleted after posting.
     */
    private boolean tempFile;

    public ImageFileInfo() {
    }

    public ImageFileInfo(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return this.filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public boolean isTempFile() {
        return this.tempFile;
    }

    public void setTempFile(boolean tempFile) {
        this.tempFile = tempFile;
    }
}
