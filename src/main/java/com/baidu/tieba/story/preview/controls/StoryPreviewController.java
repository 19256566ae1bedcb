/*
 * Drives the story preview page: a type 0 story shows a still image in the background view, a type
 * 1 story plays a looping video with a mute toggle, and the buttons close, open the sticker grid,
 * post or save. Stickers picked from the popup grid are added to the sticker layout. On post or
 * save, the sticker layer (and, for images, the background) is captured into ImageCache under keys
 * that share one timestamp, and the StoryCompositeLauncher work then runs on a background task.
 * The hosting page calls onResume, onPause and destroy in step with its lifecycle, and
 * onDataLoaded supplies the sticker URLs the grid shows.
 */
package com.baidu.tieba.story.preview.controls;

import android.app.Activity;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.AdapterView;

import com.baidu.adp.lib.handler.MainHandler;
import com.baidu.adp.lib.util.StringUtils;
import com.baidu.adp.lib.util.NetworkUtils;
import com.baidu.adp.lib.util.DisplayUtils;
import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.atomData.LocalVideoCompressActivityConfig;
import com.baidu.tbadk.core.util.BitmapHelper;
import com.baidu.tbadk.core.util.TiebaStatic;
import com.baidu.tbadk.core.util.StatisticItem;
import com.baidu.tbadk.imageManager.ImageCache;
import com.baidu.tbadk.util.BackgroundTask;
import com.baidu.tbadk.util.TaskExecutor;
import com.baidu.tbadk.widget.TbImageView;
import com.baidu.tieba.R;
import com.baidu.tieba.story.StoryTypes;
import com.baidu.tieba.story.preview.PreviewViews;
import com.baidu.tieba.story.preview.StoryPreviewActivity;
import com.baidu.tieba.story.preview.sticker.callback.StickerVisibilityListener;
import com.baidu.tieba.story.preview.sticker.geometry.BitmapUtil;
import com.baidu.tieba.story.preview.sticker.model.StickerDataListener;
import com.baidu.tieba.story.preview.sticker.view.StickerPopupView;
import com.baidu.tieba.story.process.StoryCompositeLauncher;

import java.io.File;
import java.util.List;

public class StoryPreviewController implements View.OnClickListener, StickerVisibilityListener, StickerDataListener {
    private TbPageContext<StoryPreviewActivity> mPageContext;
    private PreviewViews mViewHolder;
    private TextEditor mPreviewLoader;
    private StickerPopupView mStickerGrid;
    /**
     * Bitmap owned by this controller and shown in the background view; it is recycled before
     * being replaced and again in destroy.
     */
    private Bitmap mBitmap;
    private int mType;
    /**
     * The constructor overwrites this, so the default of 1 never survives construction.
     */
    private int mPageFrom = 1;
    private long mForumId;
    private boolean mIsMute;
    /**
     * Player captured in onPrepared; it is null until the video is first prepared, so a mute
     * toggle before then only changes mIsMute.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Sticker URLs from onDataLoaded; this stays null until that callback runs and is passed as is
     * to the grid each time it opens.
     */
    private List<String> mUrlList;
    private StoryCompositeLauncher mStoryProcessor;

    private String mFilePath;
    /**
     * Path of the image now held in mBitmap; showImage skips reloading when asked for this same
     * path.
     */
    private String mPath = "";
    private String mForumName;

    public StoryPreviewController(TbPageContext<StoryPreviewActivity> tbPageContext, PreviewViews previewViews, int type, String filePath, int pageFrom, long forumId, String name) {
        this.mPageContext = tbPageContext;
        this.mViewHolder = previewViews;
        this.mPageFrom = pageFrom;
        this.mForumId = forumId;
        this.mForumName = name;
        mPreviewLoader = new TextEditor(mPageContext, mViewHolder, this.mPageFrom, this.mForumId, type);
        mType = type;
        this.mFilePath = filePath;
        mStickerGrid = new StickerPopupView(tbPageContext);
        // Configured once here; the post and save handlers later only pass it a timestamp and
        // flags.
        mStoryProcessor = new StoryCompositeLauncher(this.mPageContext, previewViews);
        mStoryProcessor.setVideoPath(filePath);
        mStoryProcessor.setPageFrom(mPageFrom);
        mStoryProcessor.setForumId(mForumId);
        mStoryProcessor.setForumName(mForumName);
        initListeners();
    }

    private void initListeners() {
        mViewHolder.closeButton.setOnClickListener(this);
        mViewHolder.voiceButton.setOnClickListener(this);
        mViewHolder.stickersButton.setOnClickListener(this);
        mViewHolder.postButton.setOnClickListener(this);
        mViewHolder.saveButton.setOnClickListener(this);
        mStickerGrid.setOnStickerGridVisiableListener(this);

        mStickerGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only TbImageView cells add a sticker, and only once their image has loaded; any
                // such tap dismisses the grid even if nothing was added. The logged obj_id is
                // 1-based, so the first cell logs 1.
                if (view instanceof TbImageView) {
                    TiebaStatic.log(new StatisticItem("c12368").addIntParam("obj_locate", mPageFrom).addIntParam("obj_id", position + 1).addLongParam("fid", mForumId).addIntParam("thread_type", StoryTypes.getTypeCode(mType)));
                    TbImageView img = (TbImageView) view;
                    if (img.getBdImage() != null && img.getBdImage().getRawBitmap() != null) {
                        mViewHolder.stickerLayout.addSticker(img.getBdImage().getRawBitmap());
                    }
                    mStickerGrid.dismiss();
                }
            }
        });
        mViewHolder.videoView.setOnPreparedListener(new PlaySetListener());
        mViewHolder.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // 循环播放
                MainHandler.getHandler().removeCallbacks(mLoopRunnable);
                // Restarting with start() does not prepare the player again, so after this no
                // rewind timer is pending and short clips simply replay from completion.
                mViewHolder.videoView.start();
            }
        });
        mViewHolder.videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                mPageContext.showToast(R.string.pb_play_error);
                mPageContext.getPageActivity().finish();
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener.
                return true;
            }
        });
    }

    public void onResume() {
        // Type 0 reloads only if the path differs from mPath, so resuming an image page normally
        // keeps the decoded bitmap; type 1 sets the video path again and restarts playback on
        // every resume.
        if (mType == 0) {
            mViewHolder.voiceButton.setVisibility(View.GONE);
            showImage(mFilePath);
        } else if (mType == 1) {
            // Mute resets to off on every resume, and mStoryProcessor is given the same value.
            mIsMute = false;
            mStoryProcessor.setNeedMute(mIsMute);
            mViewHolder.voiceButton.setSelected(mIsMute);
            mViewHolder.voiceButton.setVisibility(View.VISIBLE);
            playVideo(mFilePath);
        }
    }

    public void onPause() {
        if (mType == 1) {
            // The image type has nothing to pause.
            mViewHolder.videoView.pause();
        }
    }

    public void showImage(String path) {
        mViewHolder.videoView.setVisibility(View.GONE);
        mViewHolder.backgroundView.setVisibility(View.VISIBLE);
        // A path rejected by StringUtils.isNull, or the path already loaded, leaves the current
        // bitmap in place.
        if (!StringUtils.isNull(path) && !path.equals(mPath)) {
            mPath = path;
            if (mBitmap != null && !mBitmap.isRecycled()) {
                // The old bitmap is recycled before the new one is decoded, so two screen-sized
                // bitmaps are not held at once.
                mBitmap.recycle();
            }
            mBitmap = BitmapHelper.loadResizedBitmap(path, DisplayUtils.getScreenWidth(mPageContext.getPageActivity()), DisplayUtils.getScreenHeight(mPageContext.getPageActivity()));
            if (mBitmap != null) {
                mViewHolder.backgroundView.setImageBitmap(mBitmap);
            }
        }
    }

    public void playVideo(String path) {
        mViewHolder.videoView.setVisibility(View.VISIBLE);
        mViewHolder.backgroundView.setVisibility(View.GONE);
        // A path rejected by StringUtils.isNull leaves the video view visible with no source,
        // while a path to a missing file closes the page instead.
        if (!StringUtils.isNull(path)) {
            File videoFile = new File(path);
            if (videoFile.exists()) {
                mViewHolder.videoView.setVisibility(View.VISIBLE);
                mViewHolder.videoView.setVideoPath(path);
                mViewHolder.videoView.start();
            } else {
                mPageContext.getPageActivity().finish();
            }
        }
    }

    // 超过15秒的视频每15秒回到开头
    private Runnable mLoopRunnable = new Runnable() {
        // Rewinds to the start and reposts itself, so a clip longer than 15 seconds only ever
        // shows its first 15 seconds; a 40 second clip seeks back at 15 s, 30 s, 45 s and so on.
        // The remove before postDelayed keeps at most one copy queued.
        public void run() {
            mViewHolder.videoView.seekTo(0);
            MainHandler.getHandler().removeCallbacks(mLoopRunnable);
            MainHandler.getHandler().postDelayed(mLoopRunnable, 15 * 1000);
        }
    };

    @Override
    public void onClick(View v) {
        // Holds the thread_type for the save statistic: 57 for images, 58 for videos, and 0 if
        // mType is neither.
        int type = 0;
        if (v == mViewHolder.closeButton) {
            ((StoryPreviewActivity) mPageContext.getOrignalPage()).setTransitionType(1);
            mViewHolder.stickerLayout.refreshStickers();
            mPageContext.getPageActivity().finish();
        } else if (v == mViewHolder.stickersButton) {
            TiebaStatic.log(new StatisticItem("c12367").addIntParam("obj_locate", mPageFrom).addIntParam("thread_type", StoryTypes.getTypeCode(mType)));
            mViewHolder.stickerLayout.refreshStickers();
            // With no network a toast is shown, but the grid still opens with whatever mUrlList
            // holds, which may be null.
            if (!NetworkUtils.isNetworkAvailable()) {
                mPageContext.showToast(R.string.neterror);
            }
            mStickerGrid.setData(mUrlList);
            mStickerGrid.show(mViewHolder.rootView);
        } else if (v == mViewHolder.voiceButton) {
            mViewHolder.stickerLayout.refreshStickers();
            // The flag flips first so that the button state, the live player volume and the
            // launcher's mute setting all get the new value.
            mIsMute = !mIsMute;
            mViewHolder.voiceButton.setSelected(mIsMute);
            updateMuteVolume();
            mStoryProcessor.setNeedMute(mIsMute);
        } else if (v == mViewHolder.postButton) {
            ((StoryPreviewActivity) mPageContext.getOrignalPage()).setTransitionType(2);
            // 取消所有贴正显示
            mViewHolder.stickerLayout.refreshStickers();
            // 保存当前预览图为bitmap
            if (mType == 1 && !TbadkCoreApplication.getInst().appResponseToIntentClass(LocalVideoCompressActivityConfig.class)) {
                DisplayUtils.showToast(mPageContext.getPageActivity(), R.string.tip_video_plugin_install_error);
                return;
            }
            // One timestamp names the sticker and background cache entries and is passed to the
            // launcher; for example, time 1000 gives the keys sticker_1000 and bg_1000.
            final long time = System.currentTimeMillis();
            ImageCache.getInstance().put("sticker_" + time, mViewHolder.stickerLayout.captureBitmap());
            if (mType == 0) {
                TiebaStatic.log(new StatisticItem("c12371").addLongParam("fid", mForumId).addIntParam("obj_locate", mPageFrom).addIntParam("thread_type", 57));
                // 保存背景Bitmap到缓存
                ImageCache.getInstance().put("bg_" + time, BitmapUtil.viewToBitmap(mViewHolder.backgroundView));
                TaskExecutor.execute(new BackgroundTask<Object>() {

                    @Override
                    public Object doInBackground() {
                        mStoryProcessor.publishPicture(time);
                        return null;
                    }
                }, null);
                // The image page finishes at once while publishPicture still runs on the
                // background task.
                finishWithResult();
            } else if (mType == 1) {
                TiebaStatic.log(new StatisticItem("c12371").addLongParam("fid", mForumId).addIntParam("obj_locate", mPageFrom).addIntParam("thread_type", 58));
                TaskExecutor.execute(new BackgroundTask<Object>() {

                    @Override
                    public Object doInBackground() {
                        mStoryProcessor.publishVideo(time);
                        return null;
                    }
                }, null);
                // The video page closes only when canCompose(1) is true; otherwise it stays open,
                // though publishVideo has already been queued.
                if (mStoryProcessor.canCompose(1)) {
                    finishWithResult();
                }
            }
        } else if (v == mViewHolder.saveButton) {
            // The toast appears before the compose task has run, so it does not reflect the
            // compose result.
            if (mType == 0) {
                mPageContext.showToast(R.string.save_success);
            } else {
                mPageContext.showToast(R.string.tip_save_story);
            }
            mViewHolder.stickerLayout.refreshStickers();
            final long time = System.currentTimeMillis();
            ImageCache.getInstance().put("sticker_" + time, mViewHolder.stickerLayout.captureBitmap());
            if (mType == 0) {
                type = 57;
                ImageCache.getInstance().put("bg_" + time, BitmapUtil.viewToBitmap(mViewHolder.backgroundView));
                TaskExecutor.execute(new BackgroundTask<Object>() {

                    @Override
                    public Object doInBackground() {
                        mStoryProcessor.composePicture(false, time);
                        return null;
                    }
                }, null);
            } else if (mType == 1) {
                type = 58;
                TaskExecutor.execute(new BackgroundTask<Object>() {

                    @Override
                    public Object doInBackground() {
                        mStoryProcessor.composeVideo(false, time);
                        return null;
                    }
                }, null);
            }
            TiebaStatic.log(new StatisticItem("c12370").addLongParam("fid", mForumId).addIntParam("thread_type", type));
        }
    }

    @Override
    public void onDataLoaded(List<String> urlList) {
        // Only stored here; the grid receives it on the next sticker button tap.
        mUrlList = urlList;
    }

    /**
     * 当贴纸显示状态改变时通知，并修改按钮显示状态
     */
    @Override
    public void onStickerGridVisibilityChanged(boolean visibile) {
        mViewHolder.editToolsContainer.setVisibility(visibile ? View.GONE : View.VISIBLE);
    }

    /**
     * 贴纸在pop上覆盖下是为true
     */
    public boolean isStickerGridShowing() {
        return mStickerGrid.isShow();
    }

    public void dismiss() {
        mStickerGrid.dismiss();
    }

    private void updateMuteVolume() {
        // Unmuting sets both channels to 0.5, not full volume; nothing changes if no player has
        // been prepared yet.
        if (mediaPlayer != null) {
            if (mIsMute) {
                mediaPlayer.setVolume(0, 0);
            } else {
                mediaPlayer.setVolume(0.5f, 0.5f);
            }
        }
    }

    private class PlaySetListener implements MediaPlayer.OnPreparedListener {

        @Override
        public void onPrepared(MediaPlayer mp) {
            // Kept for updateMuteVolume; the current mute flag is not reapplied to this player
            // here.
            mediaPlayer = mp;
            // Only clips longer than 15000 ms get the rewind timer; shorter ones loop through
            // onCompletion.
            if (mp != null && mp.getDuration() > 15 * 1000) {
                MainHandler.getHandler().removeCallbacks(mLoopRunnable);
                MainHandler.getHandler().postDelayed(mLoopRunnable, 15 * 1000);
            }
        }

    }

    /**
     * Removing mLoopRunnable stops the self-reposting rewind from touching the video view after
     * teardown. mPath is cleared because the bitmap is recycled here, so a later showImage with
     * the same path decodes it again.
     */
    public void destroy() {
        mStoryProcessor.destroy();
        MainHandler.getHandler().removeCallbacks(mLoopRunnable);
        mPreviewLoader.destory();
        mPath = "";

        if (mBitmap != null && !mBitmap.isRecycled()) {
            mBitmap.recycle();
        }
        mBitmap = null;

    }

    private void finishWithResult() {
        // RESULT_OK tells the caller a post went ahead; a finish without it, as on close or a
        // missing video file, returns the default cancelled result.
        mPageContext.getPageActivity().setResult(Activity.RESULT_OK);
        mPageContext.getPageActivity().finish();
    }
}
