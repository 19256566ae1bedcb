/*
 * Loading overlay for the video page that shows a thumbnail scaled to the display width and cycles
 * a caption through a string-array resource every 200 ms. startLoading shows the first caption and
 * starts the cycle on the application's shared handler; stopLoading cancels it and clears the
 * icon.
 */
package com.baidu.tieba.video.player.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.loading.LoadingView;
import com.baidu.tbadk.widget.TbImageView;
import com.baidu.tieba.AppResources;

public class VideoLoadingView extends LoadingView {
    private Context mContext;
    private ImageView loadingImage;
    private int currentIndex = 0;
    private final String[] loadingTexts;
    private final int loadingTextCount;
    /**
     * Reposts itself each time it runs, so the cycle continues until stopLoading removes it.
     */
    private Runnable textUpdater = new Runnable() {
        @Override
        public void run() {
            int index = VideoLoadingView.this.nextIndex();
            VideoLoadingView.this.loadingText.setText(VideoLoadingView.this.loadingTexts[index]);
            TbadkCoreApplication.getInst().handler.postDelayed(VideoLoadingView.this.textUpdater, 200L);
        }
    };
    private TextView loadingText;
    private TbImageView thumbnailView;

    public VideoLoadingView(Context context) {
        super(LayoutInflater.from(context).inflate(AppResources.ResLayout.video_loading_layout, null));
        this.mContext = context;
        this.loadingText = (TextView) this.contentView.findViewById(AppResources.ResId.video_player_loading_text);
        this.loadingImage = (ImageView) this.contentView.findViewById(AppResources.ResId.video_player_loading_image);
        // The array must have at least one entry, since startLoading reads index 0.
        this.loadingTexts = context.getResources().getStringArray(AppResources.ResArray.video_loading_text);
        this.loadingTextCount = this.loadingTexts.length;
        this.thumbnailView = (TbImageView) this.contentView.findViewById(AppResources.ResId.video_player_thumbnail_pic);
        this.thumbnailView.setDefaultResource(0);
        this.thumbnailView.setDefaultErrorResource(0);
        this.thumbnailView.setDefaultBgResource(0);
    }

    public void setThumbnail(String str, int i, int i2) {
        // Keeps the video's aspect ratio at full display width: a 640x360 video on a
        // 1080-pixel-wide screen gets height (360/640)*1080 = 607.5, truncated to 607. A width of
        // 0 or less skips both resizing and loading, leaving the thumbnail empty.
        int width = ((WindowManager) this.mContext.getSystemService("window")).getDefaultDisplay().getWidth();
        ViewGroup.LayoutParams layoutParams = this.thumbnailView.getLayoutParams();
        if (i > 0) {
            layoutParams.height = (int) ((i2 * 1.0f / i) * width);
            this.thumbnailView.setLayoutParams(layoutParams);
            this.thumbnailView.startLoad(str, 13, false);
        }
    }

    /**
     * Advances and wraps the caption index: with three captions it returns 1, 2, 0, 1 and so on.
     * startLoading does not reset it, so a new cycle continues from where the last one stopped.
     */
    private int nextIndex() {
        this.currentIndex++;
        if (this.currentIndex >= this.loadingTextCount) {
            this.currentIndex = 0;
        }
        return this.currentIndex;
    }

    @Override
    protected void startLoading() {
        this.loadingImage.setImageResource(AppResources.ResDrawable.btn_icon_video_n);
        this.loadingText.setText(this.loadingTexts[0]);
        // Removing any pending updater first keeps a second startLoading from running two cycles
        // at once.
        TbadkCoreApplication.getInst().handler.removeCallbacks(this.textUpdater);
        TbadkCoreApplication.getInst().handler.postDelayed(this.textUpdater, 200L);
    }

    @Override
    protected void stopLoading() {
        TbadkCoreApplication.getInst().handler.removeCallbacks(this.textUpdater);
        this.loadingImage.setImageResource(0);
    }
}
