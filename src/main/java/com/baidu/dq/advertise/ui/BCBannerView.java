/*
 * Shows a banner ad in one of three forms, each sized to the base class's width and height: a view
 * inflated from the bc_view_banner layout, a NativeAdView, or a BannerAdView. After a successful
 * load while visible, it may post switchRunnable to run after the ad's switch interval. After a
 * failed load while visible, it posts retryRunnable 30 seconds later. Closing, detaching and
 * starting a new load each cancel both pending runnables on the same handler, so every post and
 * removal has to go through that handler. A click notifies the click listener and then runs an
 * AdClickTask.
 */
package com.baidu.dq.advertise.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.dq.advertise.enumeration.AdType;
import com.baidu.dq.advertise.enumeration.RedirectType;
import com.baidu.dq.advertise.enumeration.ResourceType;
import com.baidu.dq.advertise.task.AdClickTask;
import com.baidu.dq.advertise.util.AdUtil;
import com.baidu.dq.advertise.util.LogUtil;

import java.lang.ref.WeakReference;

public class BCBannerView extends AdViewBase implements View.OnClickListener {

    /**
     * Holds its context only weakly. This class uses it just to post and cancel the two runnables,
     * and those runnables run without passing through handleMessage.
     */
    private static class WeakContextHandler extends Handler {
        private final WeakReference<Context> contextRef;

        public WeakContextHandler(Context context) {
            this.contextRef = new WeakReference<Context>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Context context = this.contextRef.get();
            if (context == null) {
                return;
            }

        }
    }

    /**
     * Created during field initialization, so it binds to the looper of the thread that constructs
     * the view. It captures the context field after the superclass constructor has set it.
     */
    final Handler handler = new WeakContextHandler(context);

    private ImageView bannerImage;

    private TextView bannerText;

    private FrameLayout bannerLayout;

    private AdClickTask clickTask;

    /**
     * Reset to 0 on each successful load and in closeAd.
     */
    int switchCount = 0;

    /**
     * Set when the matching runnable is posted; the cancel paths check these flags before calling
     * removeCallbacks.
     */
    boolean switchScheduled = false;

    boolean retryScheduled = false;

    /**
     * Both runnables hold this view, so they must be removed from the handler to keep them from
     * firing after close or detach.
     */
    Runnable retryRunnable = new BannerRetryTask(this);


    Runnable switchRunnable = new BannerSwitchTask(this);

    public BCBannerView(Context context, String adKey, AdType adType,
            int placeId, int colorType, RedirectType redirectType,
            boolean switchEnable) {
        super(context, adKey, adType, placeId, colorType);
        this.redirectType = redirectType;
        this.switchEnabled = switchEnable;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Cancels any pending retry or switch so neither runs after the view has left the window.
        try {
            if (retryScheduled) {
                handler.removeCallbacks(retryRunnable);
            }
            if (switchScheduled) {
                handler.removeCallbacks(switchRunnable);
            }
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

    @Override
    protected void onLoadResult(String state) {
        super.onLoadResult(state);

        try {
            // Acts only while visible, so a hidden or closed banner schedules nothing. A null
            // state throws here and is only logged.
            if (state.equals("success") && this.getVisibility() == View.VISIBLE) {
                switchFlag = this.adData.isSwitch;
                switchTime = this.adData.switchTime;

                switchCount = 0;

                if (switchEnabled) {
                    if (switchFlag == 1) {
                        switchScheduled = true;

                        // switchTime is in seconds; for example, 15 posts the switch 15000 ms
                        // later.
                        handler.postDelayed(switchRunnable, switchTime * 1000);

                    }

                    // A flag of 0 cancels a pending switch; any value other than 0 or 1 leaves the
                    // schedule unchanged.
                    if (switchFlag == 0) {
                        handler.removeCallbacks(switchRunnable);

                    }
                }
            }

            if (state.equals("failure")
                    && this.getVisibility() == View.VISIBLE) {

                retryScheduled = true;
                // 30 * 1000 gives a 30000 ms delay before the retry.
                handler.postDelayed(retryRunnable, 30 * 1000);
            }
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

    private void initViews() {
        // Inflates only when bc_banner_layout is not present yet, so repeated renders reuse the
        // same children instead of stacking copies.
        if (this.findViewById(AdUtil.getResourceId(context, ResourceType.ID,
                "bc_banner_layout")) == null) {
            LayoutInflater
                    .from(context)
                    .inflate(
                            AdUtil.getResourceId(context, ResourceType.LAYOUT,
                                    "bc_view_banner"), this, true);
        }
        bannerImage = (ImageView) this.findViewById(AdUtil.getResourceId(
                context, ResourceType.ID, "bc_banner_img"));
        bannerText = (TextView) this.findViewById(AdUtil.getResourceId(context,
                ResourceType.ID, "bc_banner_text"));
        bannerLayout = (FrameLayout) this.findViewById(AdUtil.getResourceId(
                context, ResourceType.ID, "bc_banner_layout"));

        this.setOnClickListener(this);
    }

    @Override
    protected void renderAd() {
        initViews();
        bannerImage.setImageBitmap(adData.bmp);
        bannerText.setText(adData.downloadName);
        // The image takes only the width, while the container takes both width and height.
        ViewGroup.LayoutParams lp = bannerImage.getLayoutParams();
        lp.width = width;
        bannerImage.setLayoutParams(lp);

        lp = bannerLayout.getLayoutParams();
        lp.width = width;
        lp.height = height;
        bannerLayout.setLayoutParams(lp);

        this.setVisibility(View.VISIBLE);

        // With switching enabled, a finished render counts as a successful load so that the next
        // switch gets scheduled.
        if (switchEnabled) {
            onLoadResult("success");
        }
    }

    @Override
    protected void showNativeAd() {
        super.showNativeAd();

        int w = width;
        int h = height;

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(w, h);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);

        // Releases the previous native view before a new one replaces it.
        if (nativeAdView != null) {
            nativeAdView.release();
        }

        try {
            nativeAdView = new NativeAdView(context, adConfig, clickListener
                    , adListener);
            Bitmap bmp = adData.bmp;

            // A recycled bitmap cannot be drawn, so the ad is closed and an error reported, but
            // only when a listener is set.
            if (!bmp.isRecycled()) {
                nativeAdView.bindAd(adData);
                this.addView(nativeAdView, lp);
            } else {
                if (adListener != null) {
                    this.closeAd();
                    adListener.onBCAdError("广告图片无法解析");
                }
            }
        } catch (Exception e) {
            LogUtil.e(e);
        }

        if (switchEnabled) {
            onLoadResult("success");
        }
    }

    @Override
    protected void showBannerAd() {
        super.showBannerAd();

        int w = width;
        int h = height;

        // Removes the previous banner child only while this view is attached to a parent.
        if (bannerAdView != null && this.getParent() != null) {
            this.removeView(bannerAdView);
        }

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(w, h);
        bannerAdView = new BannerAdView(context, AdType.BANNER);
        // Marks the data as banner type before init, so BannerAdView receives it that way.
        adData.typeId=(AdType.BANNER);
        bannerAdView.init(adData, clickListener, adConfig,adListener);

        this.addView(bannerAdView, lp);

        if (switchEnabled) {
            onLoadResult("success");
        }
    }

    @Override
    public void closeAd() {
        super.closeAd();

        this.setVisibility(View.GONE);
        // Unlike closeBannerAd, this also resets the switch count.
        switchCount = 0;

        try {
            if (retryScheduled) {
                handler.removeCallbacks(retryRunnable);
            }
            if (switchScheduled) {
                handler.removeCallbacks(switchRunnable);
            }
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

    @Override
    public void closeBannerAd() {
        super.closeBannerAd();
        this.setVisibility(View.GONE);
        try {
            if (retryScheduled) {
                handler.removeCallbacks(retryRunnable);
            }
            if (switchScheduled) {
                handler.removeCallbacks(switchRunnable);
            }
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

    public void loadBannerAd() {
        // Does nothing until both dimensions are non-zero; for example, width 720 with height 0
        // returns without loading.
        if (height == 0 || width == 0) {
            return;
        }
        
        this.setVisibility(View.VISIBLE);
        
        try {
            // Clears the previous ad's pending retry or switch so neither can fire during the new
            // load.
            if (retryScheduled) {
                handler.removeCallbacks(retryRunnable);
            }
            if (switchScheduled) {
                handler.removeCallbacks(switchRunnable);
            }
        } catch (Exception e) {
            LogUtil.e(e);
        }

        loadAd();
    }

    @Override
    public void onClick(View v) {

        // Creates a new task for each click; the listener is notified before the task runs with
        // the same ad data.
        clickTask = new AdClickTask(context, adConfig, adData);
        if (clickListener != null) {
            clickListener.onAdClick(context, adData);
        }
        clickTask.execute(adData);
    }
}
