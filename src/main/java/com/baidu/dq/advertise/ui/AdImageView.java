/*
 * Shows an ad bitmap and handles taps on it. A tap that passes the fast double-click filter first
 * hands the current AdInfo to a lazily created AdRedirectHandler. It then posts message 4097 so
 * AdClickHandler reports the click on the main looper, and finally notifies the callback and the
 * event listener.
 */
package com.baidu.dq.advertise.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.baidu.dq.advertise.dto.AdInfo;
import com.baidu.dq.advertise.listener.AdEventListener;
import com.baidu.dq.advertise.listener.BCAdCallBack;
import com.baidu.dq.advertise.task.AdRedirectHandler;
import com.baidu.dq.advertise.util.AdUtil;

public class AdImageView extends ImageView implements View.OnClickListener {

    private BCAdCallBack callBack;

    private BaseAdView adView;

    private AdRedirectHandler clickTask;

    Context context;

    private AdEventListener listener;

    /**
     * Bound to the main looper, so the click report runs on the UI thread.
     */
    private Handler handler = new AdClickHandler(this, Looper.getMainLooper());

    AdInfo adInfo;

    public AdImageView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * 广告图片点击事件
     * 
     * @param context
     * @param adView
     * @param listener
     * @param callback
     */
    public AdImageView(Context context, BaseAdView adView, AdEventListener listener, BCAdCallBack callback) {
        this(context);
        this.adView = adView;
        this.listener = listener;
        this.callBack = callback;
        adInfo = new AdInfo();
        setOnClickListener(this);
    }


    /**
     * adInfo is assigned before the image is set, so it keeps the new value even when setting the
     * image throws and the exception is only printed.
     */
    public void setAdInfo(AdInfo adInfo) {
        try {
            this.adInfo = adInfo;
            setImageBitmap(this.adInfo.bmp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void recycleBitmap() {
        if (!adInfo.bmp.isRecycled())
            adInfo.bmp.recycle();
    }

    @Override
    public void onClick(View v) {
        if (!AdUtil.isFastDoubleClick()) {
            // Created once with the AdInfo of the first click; later clicks reuse it but pass the
            // current adInfo to redirect.
            if (clickTask == null)
                clickTask = new AdRedirectHandler(context, adView, adInfo, callBack);
            clickTask.redirect(adInfo);

            Message msg = new Message();
            msg.what = 4097;
            handler.sendMessage(msg);

            if (callBack != null) {
                // The two checks are independent, so an ad with both a redirect URL and a download
                // URL reports two clicks, the second with an empty string.
                if (!TextUtils.isEmpty(adInfo.redirectUrl)) {
                    callBack.onBCAdClick(adInfo.redirectUrl);
                }
                if (!TextUtils.isEmpty(adInfo.downLoadUrl)) {
                    callBack.onBCAdClick("");
                }
            }
            if (adInfo.adShowType != null && listener != null) {
                listener.onClicked(context, adInfo);
            }
        }
    }
}
