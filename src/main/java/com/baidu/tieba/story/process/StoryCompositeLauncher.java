/*
 * Turns the composed preview into a request for StoryCompositeService. Pictures are merged from
 * cached background and sticker bitmaps, saved as PNG, and sent by path. For videos, the sticker
 * bitmap is resized from view pixels to video pixels, counter-rotated for the video's rotation,
 * saved, and sent with a centred position. The setters for mute, page source and forum must be
 * called before a compose call, because startCompositeService copies those fields into the intent.
 * The publish flag decides whether output lands in the story cache or in the DCIM folder.
 */
package com.baidu.tieba.story.process;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Build;

import com.baidu.adp.lib.safe.NumberUtils;
import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.atomData.LocalVideoCompressActivityConfig;
import com.baidu.tbadk.core.util.BitmapHelper;
import com.baidu.tbadk.core.util.FileHelper;
import com.baidu.tbadk.core.util.LocalFileUtil;
import com.baidu.tbadk.imageManager.ImageMemoryCache;
import com.baidu.tieba.story.StoryPaths;
import com.baidu.tieba.story.preview.PreviewViews;
import com.baidu.tieba.story.preview.sticker.geometry.BitmapUtil;

public class StoryCompositeLauncher {
    private TbPageContext mPageContext;
    private PreviewViews previewView;
    private String pictureFileName;
    private String videoPath;
    /** 页面来源 */
    private int pageFrom = 1;
    private boolean needMute = false;
    private long mForumId;
    private String mForumName;
    /**
     * Metadata key passed to MediaMetadataRetriever.extractMetadata; the returned string is parsed
     * as the rotation angle.
     */
    private static int videoRotationKey = 24;

    public StoryCompositeLauncher(TbPageContext context, PreviewViews previewViews) {
        mPageContext = context;
        previewView = previewViews;
        // Creates both output directories up front, so later saveBitmap calls have a place to
        // write.
        LocalFileUtil.makeDirs(StoryPaths.externalDcimTiebaDir);
        LocalFileUtil.makeDirs(StoryPaths.storyCacheDir);
    }

    public void setVideoPath(String video) {
        videoPath = video;
    }

    /**
     * 发布到贴吧
     */
    public void publishPicture(long stickerId) {
        composePicture(true, stickerId);
    }

    public void publishVideo(long stickerId) {
        composeVideo(true, stickerId);
    }

    /**
     * Bitmaps are looked up in ImageMemoryCache under keys built from stickerId ("bg_" and
     * "sticker_"). Without a background nothing is saved or started.
     */
    public void composePicture(boolean publish, long stickerId) {
        String bgKey = "bg_" + stickerId;
        String stickerKey = "sticker_" + stickerId;
        Bitmap background = ImageMemoryCache.getInstance().getBitmap(bgKey);
        Bitmap sticker = ImageMemoryCache.getInstance().getBitmap(stickerKey);
        String path = null;
        if (background != null) {
            if (sticker == null) {
                // With no sticker, the background alone is saved and sent; a publish goes to the
                // cache directory, a local save to DCIM.
                pictureFileName = System.currentTimeMillis() + "_story.png";
                if (!publish) {
                    path = LocalFileUtil.saveBitmap(StoryPaths.externalDcimTiebaDir, pictureFileName, background, 100);
                } else {
                    path = LocalFileUtil.saveBitmap(StoryPaths.storyCacheDir, pictureFileName, background, 100);
                }
                // The cache entry is removed once written to disk, so a repeated call with the
                // same id finds no background and does nothing.
                ImageMemoryCache.getInstance().removeBitmap(bgKey);
                startCompositeService(0, path, null, null, false, publish, 0, 0, 0, 0);
            } else {

                // The sticker is drawn over a canvas the size of the background. If the overlay
                // returns null, nothing is saved and both cache entries stay.
                Bitmap result = BitmapUtil.overlayBitmap(background, sticker, background.getWidth(),
                        background.getHeight());
                if (result != null) {
                    pictureFileName = System.currentTimeMillis() + "_story.png";
                    if (!publish) {
                        path = LocalFileUtil.saveBitmap(StoryPaths.externalDcimTiebaDir, pictureFileName, result, 100);
                    } else {
                        path = LocalFileUtil.saveBitmap(StoryPaths.storyCacheDir, pictureFileName, result, 100);
                    }
                    ImageMemoryCache.getInstance().removeBitmap(bgKey);
                    ImageMemoryCache.getInstance().removeBitmap(stickerKey);
                    // Type 0 marks a picture; the video, sticker and size arguments are unused for
                    // pictures and passed as null or 0.
                    startCompositeService(0, path, null, null, false, publish, 0, 0, 0, 0);
                }
            }
        }
    }

    public void composeVideo(boolean publish, long stickerId) {
        String tempPath = StoryPaths.storyCacheDir + "video_" + System.currentTimeMillis() + "_story.mp4";
        // Copied before the service is started with the copy, so the copy is complete when it is read.
        FileHelper.copyFile(videoPath, tempPath);

        String stickerKey = "sticker_" + stickerId;
        Bitmap bitmap = ImageMemoryCache.getInstance().getBitmap(stickerKey);
        String stickerPath = null;
        // Only this branch sends the original videoPath instead of the copy, with the view size as
        // the target size.
        if (bitmap == null && !needMute) {// 无贴纸且不静音，直接使用原视频
            startCompositeService(1, null, videoPath, null, needMute, publish, previewView.videoView.getViewWidth(),
                    previewView.videoView.getViewHeight(), 0, 0);
        } else if (bitmap == null) {// 无贴纸，只静音
            // Muting without a sticker needs no placement, so the size and offsets are 0.
            startCompositeService(1, null, tempPath, null, needMute, publish, 0, 0, 0, 0);
        } else {
            int videoWidth = previewView.videoView.getVideoWidth();
            int videoHeight = previewView.videoView.getVideoHeight();

            int viewHeight = previewView.videoView.getViewHeight();
            int viewWidth = previewView.videoView.getViewWidth();

            // The ratio maps view pixels to video pixels; a 540-wide view over a 1080-wide video
            // gives 0.5, so the sticker is scaled by 1/0.5 = 2 to match the video.
            float scalex = (float) viewWidth / videoWidth;
            float scaley = (float) viewHeight / videoHeight;

            int rotation = 0;
            // On SDK 17 and above the rotation comes from the file metadata and defaults to 0 when
            // unparseable. Older devices instead assume -90 for any portrait frame size.
            if (Build.VERSION.SDK_INT >= 17) {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                retriever.setDataSource(videoPath);
                String degrees = retriever.extractMetadata(videoRotationKey);
                rotation = NumberUtils.toInt(degrees, 0);
            } else if (videoWidth < videoHeight) {
                rotation = -90;
            }
            bitmap = BitmapHelper.scaleBitmap(bitmap, 1.0f / scalex, 1.0f / scaley);
            if (bitmap != null) {
                // The size is read before rotating, so the centring offsets below use the
                // unrotated sticker size, while the target size passed on is taken from the
                // rotated bitmap.
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                if (rotation != 0) {
                    // Rotating by the negative angle undoes the video's rotation, so the sticker
                    // lines up with the stored frames.
                    bitmap = BitmapHelper.rotateBitmapBydegree(bitmap, -rotation);
                }
                if (bitmap != null) {
                    // 存储贴纸
                    stickerPath = LocalFileUtil.saveBitmap(StoryPaths.storyCacheDir, System.currentTimeMillis() + "_sticker.png",
                            bitmap, 100);// 贴纸
                    // Centres the sticker in the video frame; a 1200-wide sticker on a 1080-wide
                    // video gives -60, which is clamped to 0.
                    int locateX = (videoWidth - width) / 2;
                    int locateY = (videoHeight - height) / 2;
                    if (locateX < 0) {
                        locateX = 0;
                    }
                    if (locateY < 0) {
                        locateY = 0;
                    }
                    startCompositeService(1, null, tempPath, stickerPath, needMute, publish, bitmap.getWidth(),
                            bitmap.getHeight(), locateX, locateY);
                    ImageMemoryCache.getInstance().removeBitmap(stickerKey);
                }
            }
        }

    }

    /**
     * Every value reaches the service as an intent extra; key_story_state is always 0 and
     * key_need_composite always true.
     */
    private void startCompositeService(int storyType, String inputPicture, String inputVideo,
            String stickPath, boolean mute, boolean needPublish, int width, int height,
            int x, int y) {
        Intent intent = new Intent(mPageContext.getPageActivity(), StoryCompositeService.class);
        intent.putExtra("key_input_type", storyType);
        intent.putExtra("key_input_picture_path", inputPicture);
        intent.putExtra("key_sticker_path", stickPath);

        intent.putExtra("key_input_video_path", inputVideo);
        intent.putExtra("key_need_mute", mute);
        intent.putExtra("key_need_publish", needPublish);
        intent.putExtra("key_page_from", pageFrom);
        intent.putExtra("key_forum_name", mForumName);
        intent.putExtra("key_forum_id", mForumId);
        intent.putExtra("key_story_state", 0);
        intent.putExtra("key_need_composite", true);
        intent.putExtra("key_target_width", width);
        intent.putExtra("key_target_height", height);
        intent.putExtra("key_locate_x", x);
        intent.putExtra("key_locate_y", y);
        mPageContext.getPageActivity().startService(intent);
    }

    public void setNeedMute(boolean mute) {
        needMute = mute;
    }

    public void destroy() {

    }

    /**
     * Type 0 can always be composed; any other type depends on the video-compress component being
     * available.
     */
    public boolean canCompose(int IMAGE) {
        if (IMAGE == 0) {
            return true;
        } else {
            return TbadkCoreApplication.getInst().appResponseToIntentClass(LocalVideoCompressActivityConfig.class);
        }
    }

    public void setPageFrom(int storyLaunchType) {
        pageFrom = storyLaunchType;
    }

    public void setForumId(long forumId) {
        mForumId = forumId;
    }

    public void setForumName(String forumName) {
        mForumName = forumName;
    }
}
