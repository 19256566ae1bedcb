/*
 * Publishes a story by building a WriteData from a StoryTask (a video or a picture) and handing it
 * to NewWriteModel to post. The write callback reports success or failure to the PublishListener.
 * When the server sends a vcode picture or error 227001, it instead dispatches a
 * WriteVcodeMessageData on one of three message ids for other code to handle. That outcome returns
 * on message 2921051, where resultListener checks it against the current write data before
 * reporting it. The constructor registers resultListener and onDestroy unregisters it, and task
 * and mWriteData are replaced on each startPublish.
 */
package com.baidu.tieba.story.process;

import android.content.Context;
import android.media.MediaMetadataRetriever;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.listener.MessageListener;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.adp.lib.convert.ConvertUtils;
import com.baidu.adp.lib.util.BdLog;
import com.baidu.adp.lib.util.StringUtils;
import com.baidu.adp.lib.util.DisplayUtils;
import com.baidu.tbadk.core.data.AntiData;
import com.baidu.tbadk.core.data.WriteVcodeMessageData;
import com.baidu.tbadk.core.util.StringFormatUtils;
import com.baidu.tbadk.coreExtra.data.VideoInfo;
import com.baidu.tbadk.coreExtra.data.WriteData;
import com.baidu.tbadk.coreExtra.data.VcodeData;
import com.baidu.tbadk.img.ImageFileInfo;
import com.baidu.tbadk.img.WriteImagesInfo;
import com.baidu.tbadk.vcode.VcodeUtils;
import com.baidu.tieba.tbadkCore.upload.Uploader;
import com.baidu.tieba.tbadkCore.util.AntiHelper;
import com.baidu.tieba.tbadkCore.writeModel.NewWriteModel;
import com.baidu.tieba.tbadkCore.writeModel.PostWriteCallBackData;

import java.io.File;

public class StoryPublisher {
    private Context mContext;
    /**
     * The task from the latest startPublish; both callbacks report this field, so a late result is
     * attributed to the newest task.
     */
    private StoryTask task;
    /**
     * Rebuilt on each startPublish; resultListener compares returned vcode data against it to
     * recognise its own post.
     */
    private WriteData mWriteData;
    private NewWriteModel writeModel;
    private PublishListener mPublishListener;

    /**
     * Branches on the server result: success, vcode handling, or a plain failure shown as a toast.
     */
    private final NewWriteModel.PostWriteCallback writeCallback = new NewWriteModel.PostWriteCallback() {
        @Override
        public void callback(boolean isSuccess, PostWriteCallBackData callData, VcodeData vcodeData,
                             WriteData returnWriteData, AntiData antiData) {
            // A result with no call data, or one arriving before any write data was built, is
            // dropped without telling the listener.
            if (callData != null && StoryPublisher.this.mWriteData != null) {

                // For a video post the returned data gets review type 2 before it may be forwarded
                // to vcode handling.
                if (StoryPublisher.this.mWriteData != null && StoryPublisher.this.mWriteData.getVideoInfo() != null) {
                    if (returnWriteData != null) {
                        returnWriteData.setVideoReviewType(2);
                    }
                }

                if (isSuccess) {
                    if (StoryPublisher.this.mPublishListener != null) {
                        StoryPublisher.this.mPublishListener.onPublishSucceeded(task);
                    }
                } else {
                    // Goes to vcode handling when a vcode picture came back and the anti data is
                    // not blocked, or when the error code is 227001. Any other failure reaches the
                    // listener with the server's error code.
                    if ((vcodeData != null && returnWriteData != null &&
                            vcodeData.getVcode_pic_url() != null && !AntiHelper.isAntiBlocked(antiData))
                            || callData == null || callData.getErrorCode() == 227001) {
                        // A vcode picture takes priority over error 227001: the vcode md5, url and
                        // extra are copied into the returned data, which is dispatched for
                        // handling elsewhere.
                        if (vcodeData != null && returnWriteData != null && vcodeData.getVcode_pic_url() != null) {
                            // When posting without a forum is allowed, the name and id are cleared
                            // to empty and "0", so the forwarded data carries no forum.
                            if (returnWriteData.isCanNoForum()) {
                                returnWriteData.setForumName("");
                                returnWriteData.setForumId("0");

                            }
                            // Marks the data as a story, which resultListener requires before it
                            // accepts the later result as this post's.
                            returnWriteData.setIsStory(1);
                            returnWriteData.setVcodeMD5(vcodeData.getVcode_md5());
                            returnWriteData.setVcodeUrl(vcodeData.getVcode_pic_url());
                            returnWriteData.setVcodeExtra(vcodeData.getVcodeExtra());
                            // The vcode type only chooses between message ids 2921048 and 2921049;
                            // the payload is built the same way for both.
                            if (VcodeUtils.isNewVcodeType(vcodeData.getVcodeType())) {
                                WriteVcodeMessageData bus = new WriteVcodeMessageData();
                                bus.writeData = returnWriteData;
                                bus.vcodeData = vcodeData;
                                MessageManager.getInstance().dispatchResponsedMessage(new CustomResponsedMessage(2921048, (Object) bus));
                            } else {
                                WriteVcodeMessageData bus = new WriteVcodeMessageData();
                                bus.writeData = returnWriteData;
                                bus.vcodeData = vcodeData;
                                MessageManager.getInstance().dispatchResponsedMessage(new CustomResponsedMessage(2921049, (Object) bus));
                            }
                        } else if (callData != null && callData.getErrorCode() == 227001) {
                            if (returnWriteData.isCanNoForum()) {
                                returnWriteData.setForumName("");
                                returnWriteData.setForumId("0");
                            }
                            returnWriteData.setIsStory(1);

                            WriteVcodeMessageData bus = new WriteVcodeMessageData();
                            bus.writeData = returnWriteData;
                            bus.vcodeData = vcodeData;
                            bus.accessState = callData.getAccessState();
                            MessageManager.getInstance().dispatchResponsedMessage(new CustomResponsedMessage(2921050, (Object) bus));
                        } else {
                            if (StoryPublisher.this.mPublishListener != null) {
                                StoryPublisher.this.mPublishListener.onPublishFailed(task, callData.getErrorCode());
                            }
                            DisplayUtils.showToast(mContext, callData.getErrorString());
                        }
                    } else {
                        // In this branch the toast is shown only when a listener is set.
                        if (StoryPublisher.this.mPublishListener != null) {
                            StoryPublisher.this.mPublishListener.onPublishFailed(task, callData.getErrorCode());
                            DisplayUtils.showToast(mContext, callData.getErrorString());
                        }
                    }
                }
            }
        }
    };

    /**
     * Upload progress is received but not used.
     */
    private Uploader.UploadProgressListener uploadProgressListener = new Uploader.UploadProgressListener() {
        @Override
        public void onUploadProgress(int i) {

        }
    };

    /**
     * Receives the outcome of the vcode flow on message 2921051 from construction until onDestroy.
     */
    private CustomMessageListener resultListener = new CustomMessageListener(2921051) {
        @Override
        public void onMessage(CustomResponsedMessage<?> message) {
            if (message != null && message.getData() instanceof WriteVcodeMessageData) {
                WriteVcodeMessageData data = (WriteVcodeMessageData) message.getData();
                if (data != null && data.writeData != null) {
                    WriteData vcodeWriteData = data.writeData;
                    // Only a story result whose forum id and can-no-forum flag equal the current
                    // write data counts as this post's. For example, task.forumId 0 gives
                    // mWriteData the id "0", which matches returned data cleared to "0" above.
                    if (StoryPublisher.this.mWriteData != null && StoryPublisher.this.task != null
                            && vcodeWriteData.getIsStory() == 1
                            && StringFormatUtils.equals(StoryPublisher.this.mWriteData.getForumId(),
                            vcodeWriteData.getForumId())
                            && StoryPublisher.this.mWriteData.isCanNoForum() == vcodeWriteData.isCanNoForum()) {
                        if (data.postSucceeded) {
                            if (StoryPublisher.this.mPublishListener != null) {
                                StoryPublisher.this.mPublishListener.onPublishSucceeded(task);
                            }
                        } else {
                            if (StoryPublisher.this.mPublishListener != null) {
                                // The vcode result carries no server error code, so -1 is
                                // reported.
                                StoryPublisher.this.mPublishListener.onPublishFailed(task, -1);
                            }
                        }
                    }
                }
            }
        }
    };

    /**
     * Registers resultListener immediately; onDestroy must be called to unregister it and cancel a
     * running post.
     */
    public StoryPublisher(Context mContext) {
        this.writeModel = new NewWriteModel();
        this.mContext = mContext;
        MessageManager.getInstance().registerListener((MessageListener) resultListener);
    }

    public void startPublish(StoryTask task) {
        // A null task fails at once with -1, reporting the previously stored task, which may also
        // be null.
        if (task == null) {
            if (mPublishListener != null) {
                mPublishListener.onPublishFailed(this.task, -1);
            }
            return;
        }

        this.task = task;

        mWriteData = new WriteData();

        // Type 1 attaches a video and type 0 a picture; any other type sets neither, and the post
        // still goes ahead.
        if (this.task.type == 1) {
            VideoInfo info = createVideoInfo(this.task.outputVideoPath);
            // An empty path or unreadable video metadata fails with -1 before anything is posted.
            if (info == null) {
                if (mPublishListener != null) {
                    mPublishListener.onPublishFailed(this.task, -1);
                }
                return;
            }

            mWriteData.setVideoInfo(info);
        } else if (this.task.type == 0) {
            WriteImagesInfo writeImagesInfo = new WriteImagesInfo();
            ImageFileInfo imageFileInfo = new ImageFileInfo();
            imageFileInfo.setFilePath(this.task.picturePath);
            imageFileInfo.setTempFile(false);
            writeImagesInfo.addChooseFile(imageFileInfo);
            writeImagesInfo.setOriginalImg(true);
            mWriteData.setWriteImagesInfo(writeImagesInfo);
            writeModel.setImageStory(true);
        }

        // The forum id is sent as decimal text, e.g. 123 becomes "123" and 0 becomes "0".
        mWriteData.setForumId("" + task.forumId);

        // Posts without a forum when the id is not positive or the name is empty; for example,
        // forumId 0 or a null forumName each set can-no-forum.
        if (task.forumId <= 0 || StringUtils.isNull(task.forumName)) {
            mWriteData.setCanNoForum(true);
        } else {
            mWriteData.setCanNoForum(false);
        }
        // Title and content are empty, so the post carries only the media.
        mWriteData.setIsNoTitle(true);
        mWriteData.setContent("");
        mWriteData.setTitle("");
        mWriteData.setIsStory(1);
        mWriteData.setForumName(task.forumName);
        mWriteData.setType(0);
        writeModel.setWriteData(mWriteData);

        // The callback and progress listener are attached before startPostWrite begins the
        // request.
        writeModel.setWriteCallback(writeCallback);
        writeModel.setUploadProgressListener(uploadProgressListener);
        writeModel.startPostWrite();
    }

    public void setPublishListener(PublishListener publishListener) {
        this.mPublishListener = publishListener;
    }

    /**
     * Returns null for an empty path or when reading the metadata throws; the exception is only
     * logged.
     */
    private VideoInfo createVideoInfo(String videoPath) {
        VideoInfo videoInfo = null;
        if (!StringUtils.isNull(videoPath)) {
            VideoInfo newVideoInfo = new VideoInfo();
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            try {
                mediaMetadataRetriever.setDataSource(videoPath);
                String height = mediaMetadataRetriever
                        .extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                String width = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                String duration = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                newVideoInfo.setVideoPath(videoPath);
                // Missing or non-numeric height and width become 0.
                newVideoInfo.setVideoHeight(ConvertUtils.toInt(height, 0));
                newVideoInfo.setVideoWidth(ConvertUtils.toInt(width, 0));
                // Metadata duration is in milliseconds and is stored as whole seconds, truncated:
                // 15500 becomes 15. A missing duration defaults to 1 ms and so becomes 0.
                newVideoInfo.setVideoDuration(ConvertUtils.toInt(duration, 1) / 1000);
                // The file size in bytes.
                newVideoInfo.setVideoLength(new File(videoPath).length());
                newVideoInfo.setVideoType(2);
                videoInfo = newVideoInfo;
            } catch (Exception e) {
                BdLog.e(e);
            }
        }
        return videoInfo;
    }

    /**
     * Cancels any running post and unregisters resultListener; after this, vcode results for the
     * post are no longer received.
     */
    public void onDestroy() {
        if (writeModel != null) {
            writeModel.cancelLoadData();
        }
        MessageManager.getInstance().unRegisterListener((MessageListener) resultListener);
    }
}
