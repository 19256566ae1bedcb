/*
 * Drives a story capture screen: it inflates the layout, wires a camera controller, a record
 * button, a scrollable camera container and an album controller, and turns their callbacks into
 * photo capture, video recording, zoom, flash and camera-switch actions. A tap on the record
 * button takes a photo to a fixed cache path, and a long press records video to another fixed
 * path. Either result, or an item picked from the album, is logged as a statistic and handed to a
 * preview page by openStoryPreview. Dragging the container toward the album fades in a blurred
 * snapshot of the camera preview, and the record button is disabled at the album end. The host
 * page must forward onResume, onPause and onDestroy to this controller.
 */
package com.baidu.tieba.story.record;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.lib.util.ScreenUtil;
import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.core.atomData.StoryPreviewActivityConfig;
import com.baidu.tbadk.core.sharedPref.SharedPrefManager;
import com.baidu.tbadk.core.util.TiebaStatic;
import com.baidu.tbadk.core.util.PermissionUtils;
import com.baidu.tbadk.core.util.StatisticItem;
import com.baidu.tbadk.util.BackgroundTask;
import com.baidu.tbadk.util.TaskRunner;
import com.baidu.tbadk.util.ResultCallback;
import com.baidu.tieba.compatible.BlurDrawable;
import com.baidu.tieba.AppResources;
import com.baidu.tieba.story.StoryPaths;
import com.baidu.tieba.story.StoryTypes;
import com.baidu.tieba.story.record.ablum.MediaItem;
import com.baidu.tieba.story.record.ablum.StoryAlbumController;

import java.io.File;

public class StoryRecordController {

    /**
     * Both capture targets use fixed file names inside the story cache dir, so each new photo or
     * video overwrites the previous one.
     */
    private static final String originPhotoPath = StoryPaths.storyCacheDir + "tieba_story_origin.jpg";
    private static final String originVideoPath = StoryPaths.storyCacheDir + "tieba_story_origin.mp4";

    private TbPageContext pageContext;
    private FrameLayout rootView;
    private BlurDrawable blurDrawable;
    private CameraContainerView cameraContainer;
    private ImageView cameraCoverView;
    private View topBlackCover;
    private View bottomBlackCover;
    private ImageView flashButton;
    private ImageView switchCameraButton;
    private ImageView closeButton;
    private StoryAlbumController albumController;

    private StoryCameraController cameraController;
    private RecordButton recordButton;

    /**
     * lastTouchY uses 0 to mean no reference point yet for drag zoom; recordStartTime is set only
     * when a long press actually starts recording.
     */
    private float lastTouchY = 0f;
    private long recordStartTime = 0L;
    private View recordTipView;
    /**
     * Minimum vertical finger travel, in pixels, before a drag on the record button changes zoom
     * by one step.
     */
    private int touchSlop;

    // 从哪个页面打开的
    private int pageFrom = 1;
    /**
     * pageFrom defaults to 1 and is reported as obj_locate whenever no caller has set it.
     */
    private long mForumId;
    private String mForumName;

    /**
     * Builds the whole screen during construction and replaces the activity's content view with
     * the inflated layout, so it needs a page whose activity already exists.
     */
    public StoryRecordController(final TbPageContext pageContext) {
        this.pageContext = pageContext;

        // 获取布局文件
        rootView = (FrameLayout) LayoutInflater.from(this.pageContext.getPageActivity()).inflate(
                AppResources.ResLayout.activity_record_story, null);
        this.pageContext.getPageActivity().setContentView(rootView);

        // 设置摄像机参数
        cameraController = new StoryCameraController(this.pageContext.getPageActivity(),
                rootView.findViewById(AppResources.ResId.camera_view));
        // The ready checker reports ready only when PermissionUtils.checkCamera returns false;
        // both error listeners show a toast and finish the activity, one for camera errors and one
        // for recording errors.
        cameraController.setReadyChecker(cameraPermissionChecker);
        cameraController.setErrorListener(cameraPermissionDeniedCallback);
        cameraController.setRecordErrorListener(audioPermissionDeniedCallback);

        // 设置录制按钮监听器
        recordButton = (RecordButton) rootView.findViewById(AppResources.ResId.record_button);
        recordButton.setOnEventListener(recordButtonListener);

        // 初始化变量
        blurDrawable = new BlurDrawable(this.pageContext.getPageActivity());
        touchSlop = this.pageContext.getResources().getDimensionPixelSize(AppResources.ResDimen.ds20);

        // 设置滚动事件
        cameraContainer = (CameraContainerView) rootView.findViewById(AppResources.ResId.view_camera_container);
        cameraContainer.setOnZoomListener(zoomListener);
        cameraContainer.setOnEventListener(cameraEventListener);

        // 设置各个按钮
        closeButton = (ImageView) rootView.findViewById(AppResources.ResId.btn_close);
        closeButton.setOnClickListener(mOnClickListener);

        flashButton = (ImageView) rootView.findViewById(AppResources.ResId.btn_flash_lamp);
        flashButton.setOnClickListener(mOnClickListener);

        switchCameraButton = (ImageView) rootView.findViewById(AppResources.ResId.btn_switch_camera);
        switchCameraButton.setOnClickListener(mOnClickListener);

        // 设置录制提示
        if (SharedPrefManager.getInstance().getBoolean("show_story_record_tip", true)) {
            recordTipView = LayoutInflater.from(this.pageContext.getPageActivity())
                    .inflate(AppResources.ResLayout.view_record_tip, null);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            params.bottomMargin = this.pageContext.getResources().getDimensionPixelSize(AppResources.ResDimen.ds276);
            // The tip is inserted so that the container's last two children draw above it: with 5
            // children it goes to index 3. With fewer than 2 children it is not added, though
            // recordTipView stays non-null.
            int index = cameraContainer.getChildCount() - 2;
            if (index >= 0) {
                cameraContainer.addView(recordTipView, index, params);
            }
        }

        // 设置模糊
        cameraCoverView = (ImageView) rootView.findViewById(AppResources.ResId.camera_cover);
        ViewGroup.LayoutParams layoutParams = cameraCoverView.getLayoutParams();
        // The cover is sized to the full screen so the blurred snapshot covers the camera area
        // whatever the layout gives it.
        layoutParams.width = ScreenUtil.getScreenWidth(this.pageContext.getPageActivity());
        layoutParams.height = ScreenUtil.getScreenHeight(this.pageContext.getPageActivity());
        cameraCoverView.setLayoutParams(layoutParams);

        topBlackCover = rootView.findViewById(AppResources.ResId.top_black_cover);
        bottomBlackCover = rootView.findViewById(AppResources.ResId.bottom_black_cover);

        // 设置相册
        albumController = new StoryAlbumController(this.pageContext, rootView);
        albumController.setItemSelectListener(albumItemListener);

        // 不存在则需要构建这个目录
        File folder = new File(Environment.getExternalStorageDirectory(), "tieba");
        if (!folder.exists()) {
            folder.mkdir();
        }
        File storyFolder = new File(Environment.getExternalStorageDirectory(), "tieba/story");
        if (!storyFolder.exists()) {
            storyFolder.mkdir();
        }
    }

    /**
     * 录制完成事件回调
     *
     * @param needPreview 表示如果已经停取停止录制，是否展示视频录制结果
     */
    private void onRecordingStateChanged(boolean needPreview) {
        // On true, flash, switch and close are hidden because a preview page is about to open, and
        // onResume shows them again. On false, only flash and switch come back, and flash comes
        // back even on the front camera.
        if (needPreview) {
            flashButton.setVisibility(View.GONE);
            switchCameraButton.setVisibility(View.GONE);
            closeButton.setVisibility(View.GONE);
        } else {
            flashButton.setVisibility(View.VISIBLE);
            switchCameraButton.setVisibility(View.VISIBLE);
        }

        // Stopping is skipped when nothing is recording, so a cancel after a failed audio check
        // only changes button visibility.
        if (cameraController.isRecording()) {
            cameraController.stopRecording();
            // 关闭闪光灯
            cameraController.setFlashOn(false);
            // The icon is reset together with the flash state so the button matches the camera
            // once recording ends.
            flashButton.setImageDrawable(pageContext.getResources().getDrawable(AppResources.ResDrawable.icon_story_flashoff_n));

            if (needPreview) {
                StatisticItem statisticItem = new StatisticItem("c12363");
                statisticItem.addParam("obj_locate", pageFrom);
                statisticItem.addParam("fid", mForumId);
                statisticItem.addParam("thread_type", StoryTypes.getTypeCode(1));
                TiebaStatic.log(statisticItem);
                // Media type 1 goes with the recorded video path, and the thread_type statistic
                // above uses the same code; photos use 0.
                openStoryPreview(1, cameraController.getVideoPath());
            }
        }
    }

    private void openStoryPreview(int mediaType, String mediaPath) {
        // Every config field is read from this controller's state at call time, so values passed
        // to the setters after this call do not reach the preview that is opening.
        StoryPreviewActivityConfig config = new StoryPreviewActivityConfig(pageContext.getPageActivity(), 1);
        config.setMediaType(mediaType);
        config.setMediaPath(mediaPath);
        config.setPageFrom(pageFrom);
        config.setForumId(mForumId);
        config.setForumName(mForumName);
        CustomMessage cusMessage = new CustomMessage(2002001, config);
        MessageManager.getInstance().sendMessage(cusMessage);
    }

    public void onResume() {
        // Restores the controls hidden while recording or previewing and forces the flash off; the
        // flash button stays hidden while the front camera is active.
        cameraController.resumePreview();
        topBlackCover.setVisibility(View.VISIBLE);
        bottomBlackCover.setVisibility(View.VISIBLE);
        flashButton.setVisibility(cameraController.isFrontCamera() ? View.GONE : View.VISIBLE);
        switchCameraButton.setVisibility(View.VISIBLE);
        closeButton.setVisibility(View.VISIBLE);

        cameraController.setFlashOn(false);
        flashButton.setImageDrawable(pageContext.getResources().getDrawable(AppResources.ResDrawable.icon_story_flashoff_n));
    }

    public void onPause() {
        // Stops the camera preview and resets the record button's state while the page is in the
        // background.
        cameraController.stopPreview();
        recordButton.reset();
    }

    public void onDestroy() {
        // Recording is stopped only if it is still in progress; the preview itself is stopped in
        // onPause.
        albumController.destroy();
        if (cameraController.isRecording()) {
            cameraController.stopRecording();
        }
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Dispatches by comparing view ids with the three buttons; clicks from any other view
            // do nothing.
            if (v.getId() == closeButton.getId()) {
                pageContext.getPageActivity().finish();
            } else if (v.getId() == flashButton.getId()) {
                // 点击闪光灯
                if (cameraController.isFlashOn()) {
                    flashButton.setImageDrawable(pageContext.getResources().getDrawable(AppResources.ResDrawable.icon_story_flashoff_n));
                } else {
                    flashButton.setImageDrawable(pageContext.getResources().getDrawable(AppResources.ResDrawable.icon_story_flashon_n));
                }
                cameraController.setFlashOn(!cameraController.isFlashOn());
            } else if (v.getId() == switchCameraButton.getId()) {
                // 点击切换摄像头
                cameraController.switchCamera();
                // 切换摄像头时关闭闪光灯
                cameraController.setFlashOn(false);
                flashButton.setImageDrawable(pageContext.getResources().getDrawable(AppResources.ResDrawable.icon_story_flashoff_n));
                // 前置摄像头不显示闪光灯按钮
                if (cameraController.isFrontCamera()) {
                    // The cover image is flipped on X for the front camera, and the flash button
                    // is hidden there.
                    cameraCoverView.setRotationX(180);
                    flashButton.setVisibility(View.GONE);
                } else {
                    cameraCoverView.setRotationX(0);
                    flashButton.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    private StoryCameraController.ReadyChecker cameraPermissionChecker = new StoryCameraController.ReadyChecker() {
        @Override
        public boolean isReady() {
            // Ready means checkCamera, called with 0, returned false.
            return !PermissionUtils.checkCamera(pageContext.getPageActivity(), 0);
        }
    };

    private StoryCameraController.ErrorListener cameraPermissionDeniedCallback = new StoryCameraController.ErrorListener() {
        @Override
        public void onError() {
            pageContext.showToast(AppResources.ResString.camera_permission_tip);
            pageContext.getPageActivity().finish();
        }
    };

    private StoryCameraController.RecordErrorListener audioPermissionDeniedCallback = new StoryCameraController.RecordErrorListener() {
        @Override
        public void onRecordError() {
            pageContext.showToast(AppResources.ResString.record_audio_permission_tip);
            pageContext.getPageActivity().finish();
        }
    };

    private RecordButton.RecordEventListener recordButtonListener = new RecordButton.RecordEventListener() {
        @Override
        public void onClick() {
            // 取消提示
            if (recordTipView != null) {
                // Both the tap and long-press paths drop the first-use tip and store the flag so
                // it is not inflated on later visits.
                cameraContainer.removeView(recordTipView);
                SharedPrefManager.getInstance().putBoolean("show_story_record_tip", false);
            }

            // The save path and callback are set before takePicture. The photo is saved once it is
            // taken, and only after saving is it logged and previewed with media type 0.
            cameraController.setSavePath(originPhotoPath);
            cameraController.setPhotoCallback(new StoryCameraController.PhotoCallback() {
                @Override
                public void onPictureTaken() {
                    cameraController.savePicture();
                }

                @Override
                public void onPictureSaved() {
                    StatisticItem statisticItem = new StatisticItem("c12363");
                    statisticItem.addParam("obj_locate", pageFrom);
                    statisticItem.addParam("fid", mForumId);
                    statisticItem.addParam("thread_type", StoryTypes.getTypeCode(0));
                    TiebaStatic.log(statisticItem);
                    openStoryPreview(0, cameraController.getSavePath());
                }
            });
            cameraController.takePicture();
        }

        @Override
        public void onLongPress() {
            // 取消提示
            if (recordTipView != null) {
                cameraContainer.removeView(recordTipView);
                SharedPrefManager.getInstance().putBoolean("show_story_record_tip", false);
            }

            // Recording starts only when checkAudio returns false; otherwise nothing changes and
            // recordStartTime keeps its earlier value. The black covers and top buttons are hidden
            // while recording.
            if (!PermissionUtils.checkAudio(pageContext.getPageActivity(), 0)) {
                cameraController.setVideoPath(originVideoPath);
                cameraController.startRecording();
                topBlackCover.setVisibility(View.GONE);
                bottomBlackCover.setVisibility(View.GONE);
                flashButton.setVisibility(View.GONE);
                switchCameraButton.setVisibility(View.GONE);
                recordStartTime = System.currentTimeMillis();
            }
        }

        @Override
        public void onLongPressRelease() {
            // 录制时长超过两秒才打开预览
            boolean shouldOpenPreview = (System.currentTimeMillis() - recordStartTime > 2000);
            if (!shouldOpenPreview) {
                pageContext.showToast(AppResources.ResString.record_time_too_short);
            }
            onRecordingStateChanged(shouldOpenPreview);
        }

        @Override
        public void onMove(MotionEvent event) {
            float y = event.getY();
            // After the first sample, the reference moves only when the finger travels more than
            // touchSlop. With touchSlop 20, going from 500 to 470 gives a gap of 30, so
            // adjustZoom(true) runs and 470 becomes the reference; a move from 470 to 485 gives 15
            // and does nothing.
            if (lastTouchY == 0) {
                lastTouchY = y;
            } else if (Math.abs(y - lastTouchY) > touchSlop) {
                cameraController.adjustZoom(lastTouchY > y);
                lastTouchY = y;
            }
        }

        @Override
        public void onMaxProgress() {
            // Reaching the button's maximum progress ends recording as a capture to preview, with
            // no minimum-length check.
            onRecordingStateChanged(true);
        }

        @Override
        public void onCancel() {
            // Ends recording without a preview and brings back the flash and switch buttons.
            onRecordingStateChanged(false);
        }
    };

    private CameraContainerView.ZoomListener zoomListener = new CameraContainerView.ZoomListener() {
        @Override
        public void onZoom(boolean zoomIn) {
            // Uses the same adjustZoom step as the vertical drag on the record button.
            cameraController.adjustZoom(zoomIn);
        }
    };

    private StoryAlbumController.OnAlbumSelectListener albumItemListener = new StoryAlbumController.OnAlbumSelectListener() {
        @Override
        public void onAlbumSelected(final MediaItem mediaItem) {
            // 先滚动到主界面，等滚到主界面后再启动预览界面
            cameraContainer.animateScrollTo(0, 200L, 0L, new CameraContainerView.AnimationEndListener() {
                @Override
                public void onAnimationEnd() {
                    if (mediaItem != null) {
                        StatisticItem statisticItem = new StatisticItem("c12364");
                        statisticItem.addParam("obj_locate", pageFrom);
                        statisticItem.addParam("fid", mForumId);
                        statisticItem.addParam("thread_type", StoryTypes.getTypeCode(mediaItem.getType()));
                        TiebaStatic.log(statisticItem);
                        openStoryPreview(mediaItem.getType(), mediaItem.getFilePath());
                    }
                }
            });
        }
    };

    private CameraContainerView.ScrollEventListener cameraEventListener = new CameraContainerView.ScrollEventListener() {
        @Override
        public void onScrollProgress(float alpha) {
            // Visibility is forced back on because onScrollBottomReached sets the cover to GONE;
            // alpha then follows the scroll progress.
            if (cameraCoverView.getVisibility() != View.VISIBLE) {
                cameraCoverView.setVisibility(View.VISIBLE);
            }
            cameraCoverView.setAlpha(alpha);
        }

        @Override
        public void onTouchDown() {
            cameraController.autoFocus();
        }

        @Override
        public void onDragStart() {
            // The blur is computed on a background task from the current preview frame. If no
            // frame is available or drawBlur returns false, the callback receives null and wraps
            // it in a BitmapDrawable as is.
            cameraCoverView.setVisibility(View.VISIBLE);
            TaskRunner.run(new BackgroundTask<Bitmap>() {
                @Override
                public Object doInBackground() {
                    return computeBlur();
                }

                public Bitmap computeBlur() {
                    Bitmap previewBitmap = cameraController.getPreviewBitmap();
                    if (previewBitmap != null) {
                        // The second argument scales with frame height and is at least 1: a frame
                        // 1920 pixels high gives 12, while a 100-pixel frame gives 0, which
                        // becomes 1. The same blurDrawable is reused on every drag.
                        blurDrawable.init(16, Math.max(previewBitmap.getHeight() / 150, 1), previewBitmap);
                        if (blurDrawable.drawBlur()) {
                            return blurDrawable.getBlurredBitmap();
                        }
                    }
                    return null;
                }
            }, new ResultCallback<Bitmap>() {
                public void onReturnDataInUI(Object data) {
                    setBitmap((Bitmap) data);
                }

                public void setBitmap(Bitmap bitmap) {
                    cameraCoverView.setImageDrawable(new BitmapDrawable(bitmap));
                }
            });
        }

        @Override
        public void onScrollTopReached() {
            // At the album end the cover is fully opaque and the record button is disabled, so no
            // capture starts behind the album; the bottom end hides the cover and enables the
            // button again.
            cameraCoverView.setAlpha(1f);
            recordButton.setEnabled(false);
        }

        @Override
        public void onScrollBottomReached() {
            cameraCoverView.setVisibility(View.GONE);
            recordButton.setEnabled(true);
        }
    };

    /**
     * The three setters only store values, which are read later when statistics are logged and a
     * preview is opened.
     */
    public void setPageFrom(int pageFrom) {
        this.pageFrom = pageFrom;
    }

    public void setForumId(long mForumId) {
        this.mForumId = mForumId;
    }

    public void setForumName(String mForumName) {
        this.mForumName = mForumName;
    }
}
