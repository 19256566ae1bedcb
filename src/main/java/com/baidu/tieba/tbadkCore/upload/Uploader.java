package com.baidu.tieba.tbadkCore.upload;

/** Sends a post's attachments. */
public class Uploader {
    /** Told how much of the attachments went up, in percent. */
    public interface UploadProgressListener {
        /**
         * The value is a whole percent, passed as an int.
         */
        void onUploadProgress(int percent);
    }
}
