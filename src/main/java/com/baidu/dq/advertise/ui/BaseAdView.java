/*
 * Base container for banner, interstitial and splash ads that requests an ad, renders it and
 * reports its lifecycle. The reply to requestAd reaches AdDataCallback, which fills adInfo and
 * calls renderAd. renderAd clears stale children and either starts an ImageLoadTask for the image
 * URL or signals readiness for HTML. Once the bitmap arrives, showAdByType passes it to the
 * subclass hooks, or caches it with the raw response for splash ads. Attaching to a window reports
 * exposure, and closeAd releases the views and the bitmap.
 */
package com.baidu.dq.advertise.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baidu.dq.advertise.cache.ImageCache;
import com.baidu.dq.advertise.dto.AdInfo;
import com.baidu.dq.advertise.dto.AppInfo;
import com.baidu.dq.advertise.dto.DeviceInfo;
import com.baidu.dq.advertise.dto.SplashPrefs;
import com.baidu.dq.advertise.enumeration.AdStyleType;
import com.baidu.dq.advertise.enumeration.AdType;
import com.baidu.dq.advertise.enumeration.RedirectType;
import com.baidu.dq.advertise.listener.AdEventListener;
import com.baidu.dq.advertise.listener.BCAdCallBack;
import com.baidu.dq.advertise.listener.DefaultAdEventListener;
import com.baidu.dq.advertise.task.AdImageTask;
import com.baidu.dq.advertise.task.AdReportBuilder;
import com.baidu.dq.advertise.task.AdStatReporter;
import com.baidu.dq.advertise.util.LogUtil;

public class BaseAdView extends RelativeLayout {

    protected int showSeconds;

    protected int adWidth, adHeight;

    protected BCAdCallBack adCallBack;

    protected AdInfo adInfo;

    protected boolean ready;

    protected AdEventListener exposureListener;

    protected String placeId;

    protected AdType adType;

    protected AdImageView adImageView;

    protected ImageView imageView;

    protected AdWebView webView;

    protected Context context;

    protected BaseAdView container;

    protected ImageCache imageCache;

    protected int retryCount;

    protected AdStyleType styleType;

    protected SplashPrefs splashHelper;

    public RedirectType redirectType;

    private static final AdEventListener defaultListener = new DefaultAdEventListener();

    /**
     * Static and replaced by every constructor call, so all instances build requests with the
     * device and app info of the newest instance.
     */
    private static DeviceInfo deviceInfo;

    private static AppInfo appInfo;

    /**
     * Raw response set by AdDataCallback and stored by showAdByType for splash ads.
     */
    String responseData;

    public BaseAdView(Context context, String placeId, AdType adType, int adHeight,
            int adWidth) {
        super(context);
        exposureListener = defaultListener;
        container = this;
        this.context = context;
        this.placeId = placeId;
        this.adType = adType;
        this.adHeight = adHeight;
        this.adWidth = adWidth;
        deviceInfo = new DeviceInfo(context);
        appInfo = new AppInfo(context);
        imageCache = new ImageCache(context);
        splashHelper = new SplashPrefs(context);
    }

    /**
     * 请求广告数据
     */
    protected void requestAd() {

        // Each request starts from a fresh AdInfo that describes this view's place, size and type.
        adInfo = new AdInfo();
        adInfo.placeId = placeId;
        adInfo.adHeight = this.adHeight;
        adInfo.adWidth = this.adWidth;
        adInfo.typeId = this.adType;

        // 组装广告数据
        String requestData = AdReportBuilder.buildRequest(context, adInfo, deviceInfo, appInfo);

        // The reply comes back asynchronously through AdDataCallback, which calls renderAd on
        // success and the failure hooks otherwise.
        AdStatReporter.reportLaunch(context, requestData, new AdDataCallback(this));

    }

    void renderAd() {
        try {
            if (this.adType != AdType.SPLASH) {
                // Non-splash ads need an Activity context; any other context makes the cast throw,
                // and the catch below only logs it.
                boolean isFinishing = ((Activity) context).isFinishing();
                if (isFinishing) {
                    // A finishing activity shows nothing, and any bitmap already on adInfo is
                    // recycled.
                    if (adInfo.bmp != null && !adInfo.bmp.isRecycled())
                        adInfo.bmp.recycle();
                    return;
                } else if (container.getChildCount() != 0 && adType != AdType.BANNER) {
                    if (adImageView != null)
                        removeView(adImageView);

                    if (imageView != null) {
                        removeView(imageView);
                        imageView = null;
                    }
                    if (webView != null)
                        removeView(webView);
                }
            }
            // 异步下载广告图片
            if (!TextUtils.isEmpty(adInfo.adImgUrl)) {
                // The download runs off the UI thread, and display continues in onPostExecute.
                new ImageLoadTask().execute(adInfo.adImgUrl);
            }

            if (!TextUtils.isEmpty(adInfo.html)) {
                onAdReady();
            }
            this.setClickable(true);
        } catch (Exception e) {
            LogUtil.d("渲染广告失败" + e.getMessage());
        }

        bringChildToFront(imageView);
    }

    /**
     * Runs on the UI thread after a bitmap loads. Banners and interstitials go to subclass hooks
     * chosen by styleType, while splash ads are not displayed but saved for later use.
     */
    private void showAdByType() {
        switch (adType) {
        case BANNER:
            if (container.getChildCount() != 0)
                removeView(adImageView);
            if (styleType == AdStyleType.MIXTURE) {
                showMixtureBanner();
            } else {
                showBanner();
            }
            break;
        case INTERS:
            if (styleType == AdStyleType.MIXTURE) {
                showMixtureInterstitial();
            } else {
                showInterstitial();
            }
            break;
        case SPLASH:
            if (!adInfo.bmp.isRecycled()) {
                splashHelper.setSplash(this.responseData);
                imageCache.putBitmap(adInfo.adImgUrl, adInfo.bmp);
                System.out.println("请求广告bmp未被回收");
            }
            break;
        }
    }

    /**
     * Only banners and interstitials have ready hooks, so a splash ad gets just the callback.
     */
    private void onAdReady() {
        if (adCallBack != null)
            adCallBack.onBCAdIsReady();
        switch (adType) {
        case BANNER:
            onBannerReady();
            break;
        case INTERS:
            onInterstitialReady();
            break;
        }
    }


    private class ImageLoadTask extends AsyncTask<String, Void, Bitmap> {

        @Override
        protected Bitmap doInBackground(String... params) {
            return loadBitmap(params);
        }

        /**
         * Any fetch error is logged and turned into null, which showBitmap then reports as an
         * error.
         */
        protected Bitmap loadBitmap(String... params) {
            Bitmap bitmap = null;
            try {
                bitmap = AdImageTask.getAdBitmap(params[0]);
            } catch (Exception e) {
                LogUtil.e(e);
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bmp) {
            showBitmap(bmp);
        }

        protected void showBitmap(Bitmap bmp) {
            if (bmp != null) {
                try {
                    adInfo.bmp = bmp;
                    // An ad with both HTML and an image URL triggers onBCAdIsReady twice, once
                    // from onAdReady and once here.
                    if (adCallBack != null)
                        adCallBack.onBCAdIsReady();
                    showAdByType();
                } catch (Exception e) {
                    LogUtil.e(e);
                }
            } else {
                if (adCallBack != null)
                    adCallBack.onBCAdError("广告图片无法解析");
            }
        }
    }

    /**
     * A null argument is ignored, so any callback already set is kept.
     */
    public void setBCAdCallBack(BCAdCallBack callBack) {
        if (callBack != null)
            this.adCallBack = callBack;
    }


    private void reportExposure() {
        if (adCallBack != null)
            adCallBack.onBCAdExposure();

        if (exposureListener != null) {

            // For splash ads, each exposure starts a new request, and showAdByType caches its
            // result instead of displaying it.
            if (adType == AdType.SPLASH) {
                exposureListener.onShowed(context, adInfo);
                System.out.println("曝光后请求");
                requestAd();
            } else {
                exposureListener.onShowed(context, adInfo);
            }
        }
    }

    public void closeAd() {
        if (adCallBack != null)
            adCallBack.onBCAdClose();
        release();
    }

    /**
     * Empty hook for subclasses; AdDataCallback calls it when a banner load fails.
     */
    public void closeBannerAd() {}

    /**
     * Clears the view references and children, recycles the bitmap and leaves adInfo null until
     * the next request or parsed response sets it; any failure is only logged.
     */
    private void release() {
        try {
            adImageView = null;
            webView = null;
            imageView = null;
            removeAllViews();
            if (adInfo != null) {
                if (adInfo.bmp != null && !adInfo.bmp.isRecycled()) {
                    adInfo.bmp.recycle();
                }
                adInfo = null;
            }
        } catch (Exception e) {
            LogUtil.d("清理失败:" + e.getMessage());
        }
    }

    protected void onLoadFailed(String errMsg) {
    }

    /**
     * Display hooks left empty here; showAdByType and onAdReady call them according to ad type and
     * style.
     */
    protected void showMixtureBanner() {}

    protected void showBanner() {}

    protected void onBannerReady() {}

    protected void showInterstitial() {}

    protected void onInterstitialReady() {}

    protected void showMixtureInterstitial() {}

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs on every attach, so detaching and reattaching the view reports exposure again.
        reportExposure();
    }
}
