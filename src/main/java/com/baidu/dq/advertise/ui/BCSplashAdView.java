/*
 * Decides whether a splash ad can be shown right away by fetching ad info and downloading its
 * image. If a bitmap comes back, it adds a NativeAdView bound to that info and returns true. With
 * no image URL or no bitmap, it falls back to the base class's loadAd and returns false. Any
 * exception is logged and also yields false.
 */
package com.baidu.dq.advertise.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.baidu.dq.advertise.bitmap.BitmapLoader;
import com.baidu.dq.advertise.dto.AdInfo;
import com.baidu.dq.advertise.dto.AdRequestHelper;
import com.baidu.dq.advertise.enumeration.AdType;
import com.baidu.dq.advertise.enumeration.RedirectType;
import com.baidu.dq.advertise.task.AdInfoFetcher;
import com.baidu.dq.advertise.util.LogUtil;

public class BCSplashAdView extends AdViewBase {
    private AdInfo adInfo = null;

    public BCSplashAdView(Context context, String adKey, AdType adType,
                          int placeId, int colorType, RedirectType redirectType) {
        super(context, adKey, adType, placeId, colorType);
        this.redirectType = redirectType;

        // Loader and request helper are created here because isSplashAvailable uses them straight
        // away.
        bitmapLoader = BitmapLoader.getInstance(context);
        adRequestHelper = new AdRequestHelper(context);
        adInfo = new AdInfo();
    }

    public boolean isSplashAvailable() {
        try {
            // The fetch and the bitmap load both return their results inline, so this call blocks
            // its caller until both finish.
            adInfo = AdInfoFetcher.fetch(adRequestHelper.getRequest());
            adInfo.placeId = placeId;
            // An empty image URL skips the download and goes straight to loadAd.
            if (!TextUtils.isEmpty(adInfo.adImgUrl)) {
                adInfo.bmp = bitmapLoader.load(adInfo.adImgUrl);
                if (adInfo.bmp != null) {
                    showSplashView();
                    return true;
                }
            }

            loadAd();
        } catch (Exception e) {
            LogUtil.e(e);
        }
        return false;
    }

    private void showSplashView() {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, height);

        if (nativeAdView != null) {
            nativeAdView.release();
        }

        try {
            nativeAdView = new NativeAdView(context, adConfig, clickListener, adListener);
            Bitmap bmp = adInfo.bmp;
            if (!bmp.isRecycled()) {
                nativeAdView.bindAd(adInfo);
                this.addView(nativeAdView, lp);
            } else {
                if (adListener != null) {
                    adListener.onBCAdError("bitmap is null");
                }
            }
            // Records the fetched info as the current ad data.
            adData = adInfo;
        } catch (Exception e) {
            LogUtil.e(e);
            // Rethrown so the caller's catch logs it again and returns false.
            throw new RuntimeException(e);
        }
    }

}
