/*
 * A mutable holder filled by the writing screens through setters and read by whatever sends the
 * post. Fields keep Java's defaults until set: null strings, false flags and zero numbers. The
 * only behaviour is deleteUploadedTempImages, which removes the files of the chosen pictures that
 * are flagged as temporary and leaves the picture entries in place.
 */
package com.baidu.tbadk.coreExtra.data;

import com.baidu.tbadk.img.ImageFileInfo;
import com.baidu.tbadk.img.WriteImagesInfo;

import java.io.File;

/**
 * What a new thread (type 0) or a reply (type 1) carries: forum, thread, title and content, its
 * pictures, video or voice, whether it is a story, whether it carries the location, and the answer
 * to a verification challenge.
 */
public class WriteData {
    /**
     * 0 or 1 as the class comment gives; it is stored as given and not checked against those
     * values.
     */
    private int type;
    private String forumId;
    private String forumName;
    private boolean canNoForum;
    private String threadId;
    private boolean isAd;
    private boolean isFrsReply;
    private boolean hasLocationData;
    private String title;
    private boolean isNoTitle;
    private String content;
    /**
     * An int flag, not a boolean, so any value other than 1 reads as not a story.
     */
    private int isStory;
    private String replyUid;
    private String voice;
    /**
     * Stays 0 until set, including for a post that has no voice.
     */
    private int voiceDuringTime;
    private VideoInfo videoInfo;
    private int videoReviewType;
    /**
     * Null means the post has no pictures, and deleteUploadedTempImages then does nothing.
     */
    private WriteImagesInfo writeImagesInfo;
    /**
     * These challenge answer fields stay null until the caller copies the answer in; nothing here
     * reads them from a VcodeData.
     */
    private String vcodeMD5;
    private String vcodeUrl;
    private String vcodeExtra;

    /**
     * Leaves type at 0, so a post built this way is a new thread until setType changes it.
     */
    public WriteData() {
    }

    /**
     * For example, new WriteData(1) starts as a reply.
     */
    public WriteData(int type) {
        this.type = type;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getForumId() {
        return this.forumId;
    }

    public void setForumId(String forumId) {
        this.forumId = forumId;
    }

    public String getForumName() {
        return this.forumName;
    }

    public void setForumName(String forumName) {
        this.forumName = forumName;
    }

    /** Whether the post may go out without a forum. */
    public boolean isCanNoForum() {
        return this.canNoForum;
    }

    public void setCanNoForum(boolean canNoForum) {
        this.canNoForum = canNoForum;
    }

    public String getThreadId() {
        return this.threadId;
    }

    public void setThreadId(String threadId) {
        this.threadId = threadId;
    }


    public void setIsAd(boolean isAd) {
        this.isAd = isAd;
    }

    /** A reply written from a thread list (not on the thread's page). */
    public void setIsFrsReply(boolean isFrsReply) {
        this.isFrsReply = isFrsReply;
    }

    public boolean isHasLocationData() {
        return this.hasLocationData;
    }

    public void setHasLocationData(boolean hasLocationData) {
        this.hasLocationData = hasLocationData;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isNoTitle() {
        return this.isNoTitle;
    }

    public void setIsNoTitle(boolean isNoTitle) {
        this.isNoTitle = isNoTitle;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /** 1 for a story. */
    public int getIsStory() {
        return this.isStory;
    }

    public void setIsStory(int isStory) {
        this.isStory = isStory;
    }

    /** The user a reply answers, or null. */
    public String getReplyUid() {
        return this.replyUid;
    }

    public void setReplyUid(String replyUid) {
        this.replyUid = replyUid;
    }

    public String getVoice() {
        return this.voice;
    }

    public void setVoice(String voice) {
        this.voice = voice;
    }

    public int getVoiceDuringTime() {
        return this.voiceDuringTime;
    }

    public void setVoiceDuringTime(int voiceDuringTime) {
        this.voiceDuringTime = voiceDuringTime;
    }

    public VideoInfo getVideoInfo() {
        return this.videoInfo;
    }

    public void setVideoInfo(VideoInfo videoInfo) {
        this.videoInfo = videoInfo;
    }


    public void setVideoReviewType(int videoReviewType) {
        this.videoReviewType = videoReviewType;
    }

    public WriteImagesInfo getWriteImagesInfo() {
        return this.writeImagesInfo;
    }

    public void setWriteImagesInfo(WriteImagesInfo writeImagesInfo) {
        this.writeImagesInfo = writeImagesInfo;
    }

    /** Deletes the picture files the app made for this post (camera photos). */
    public void deleteUploadedTempImages() {
        // Nothing to delete when no pictures were attached.
        if (this.writeImagesInfo == null) {
            return;
        }
        // Only entries flagged as temporary are deleted, so files the user picked from storage are
        // left alone.
        for (ImageFileInfo file : this.writeImagesInfo.getChosedFiles()) {
            // The null check avoids the NullPointerException that new File(null) throws.
            if (file.isTempFile() && file.getFilePath() != null) {
                // The result of delete is ignored, so a file that is already gone or cannot be
                // deleted is skipped silently, and calling this twice is harmless. The chosen-file
                // entries keep their paths afterwards, even though those files no longer exist.
                new File(file.getFilePath()).delete();
            }
        }
    }

    public String getVcodeMD5() {
        return this.vcodeMD5;
    }

    public void setVcodeMD5(String vcodeMD5) {
        this.vcodeMD5 = vcodeMD5;
    }


    public void setVcodeUrl(String vcodeUrl) {
        this.vcodeUrl = vcodeUrl;
    }

    public String getVcodeExtra() {
        return this.vcodeExtra;
    }

    public void setVcodeExtra(String vcodeExtra) {
        this.vcodeExtra = vcodeExtra;
    }
}
