/*
 * Full-screen player page that reads the video address, size and thumbnail address from the
 * launching intent and hands playback to a VideoPlayer bound to the root view. A loading overlay
 * with the thumbnail is shown each time the page starts and removed 200 ms after playback reports
 * it has started; when playback ends, a replay overlay offers to play again or close. Errors show
 * a confirm dialog, and the back view, the dialog and the replay close action all finish the page.
 * Stopping the page removes both overlays and releases the player, and onStart starts playback
 * again.
 */
package com.baidu.tieba.video.player;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.dialog.ConfirmDialog;
import com.baidu.tbadk.core.util.BackgroundHelper;
import com.baidu.tbadk.core.util.UtilHelper;
import com.baidu.tieba.AppResources;
import com.baidu.tieba.video.player.widget.ReplayView;
import com.baidu.tieba.video.player.widget.VideoLoadingView;
import com.baidu.tieba.video.player.widget.VideoPlayer;

public class VideoPlayerActivity extends BaseActivity<VideoPlayerActivity> {
    private String videoUrl;
    private View videoContainer;
    private VideoPlayer videoPlayer;
    private ReplayView replayView;
    private VideoLoadingView loadingView;
    private View backView;
    private View mRootView;
    private String thumbnailUrl;
    private int mVideoWidth = 0;
    private int mVideoHeight = 0;
    private VideoPlayer.PlayerListener playerListener = new VideoPlayer.PlayerListener() {
        @Override
        public void onPlayStart() {
            // onPlayStart fires once the playback position first moves past 0, so the overlay
            // stays up for 200 ms of actual playback, posted on the application's shared handler.
            TbadkCoreApplication.getInst().handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    VideoPlayerActivity.this.hideLoading();
                }
            }, 200L);
        }

        @Override
        public void onPlayError() {
            // Cancelling the dialog and pressing confirm both finish the page, so no path keeps it
            // open after a playback error.
            ConfirmDialog confirmDialog = new ConfirmDialog(VideoPlayerActivity.this.getPageContext().getPageActivity());
            confirmDialog.setMessage(VideoPlayerActivity.this.getResources().getString(AppResources.ResString.video_play_error));
            confirmDialog.setAutoNight(false);
            confirmDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    VideoPlayerActivity.this.finish();
                }
            });
            confirmDialog.setPositiveButton(AppResources.ResString.confirm, new ConfirmDialog.OnButtonClickListener() {
                @Override
                public void onClick(ConfirmDialog confirmDialog2) {
                    confirmDialog2.dismiss();
                    VideoPlayerActivity.this.finish();
                }
            });
            confirmDialog.setPageContext(VideoPlayerActivity.this.getPageContext()).show();
        }

        @Override
        public void onPlayFinish() {
            VideoPlayerActivity.this.showReplay();
        }
    };
    private ReplayView.ReplayListener replayListener = new ReplayView.ReplayListener() {
        @Override
        public void onReplyClick() {
            // The loading overlay goes up and the replay overlay comes down before the same URL
            // restarts; onPlayStart removes the loading overlay again.
            VideoPlayerActivity.this.showLoading();
            VideoPlayerActivity.this.hideReplay();
            VideoPlayerActivity.this.videoPlayer.startPlay(VideoPlayerActivity.this.videoUrl);
        }

        @Override
        public void onCloseClick() {
            VideoPlayerActivity.this.finish();
        }
    };

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(AppResources.ResLayout.video_player_layout);
        this.mRootView = findViewById(AppResources.ResId.video_player_root);
        this.backView = findViewById(AppResources.ResId.video_player_back_view);
        this.backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VideoPlayerActivity.this.finish();
            }
        });
        this.videoPlayer = new VideoPlayer(this.mRootView);
        this.videoPlayer.setListener(this.playerListener);
        // Missing width and height extras default to 0, and with a width of 0
        // VideoLoadingView.setThumbnail loads no thumbnail.
        this.videoUrl = getIntent().getStringExtra("extra_url");
        this.mVideoWidth = getIntent().getIntExtra("extra_video_width", 0);
        this.mVideoHeight = getIntent().getIntExtra("extra_video_height", 0);
        this.thumbnailUrl = getIntent().getStringExtra("extra_thumbnail_url");
        // loadingView does not exist yet at this point; onStart, which follows onCreate, shows the
        // overlay and sets the same URL again.
        this.videoPlayer.startPlay(this.videoUrl);
        this.videoContainer = findViewById(AppResources.ResId.video_player_video_container);
        // showLoading and hideLoading do nothing while this is still null.
        this.loadingView = new VideoLoadingView(getPageContext().getPageActivity());
        this.loadingView.setThumbnail(this.thumbnailUrl, this.mVideoWidth, this.mVideoHeight);
        if (UtilHelper.canUseStyleImmersiveSticky()) {
            BackgroundHelper.setBackgroundColor(this.mRootView, AppResources.ColorRes.common_color_10144, false);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on first launch and on every return from the stopped state, where onStop has
        // released the player, so playback restarts with the loading overlay showing.
        showLoading();
        this.videoPlayer.startPlay(this.videoUrl);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Both overlays are removed before release so a later onStart begins with only the loading
        // overlay.
        hideReplay();
        hideLoading();
        if (this.videoPlayer != null) {
            this.videoPlayer.release();
        }
    }

    private void showLoading() {
        if (this.loadingView != null) {
            this.loadingView.attachView(this.mRootView);
        }
    }

    private void hideLoading() {
        if (this.loadingView != null) {
            this.loadingView.detachView(this.mRootView);
        }
    }

    private void showReplay() {
        // The replay overlay is created on first use and reused afterwards; unlike the loading
        // overlay it attaches to the video container rather than the root view.
        if (this.replayView == null) {
            this.replayView = new ReplayView(getPageContext().getPageActivity());
            this.replayView.setListener(this.replayListener);
        }
        this.replayView.attachView(this.videoContainer);
    }

    private void hideReplay() {
        if (this.replayView != null) {
            this.replayView.detachView(this.videoContainer);
        }
    }
}
