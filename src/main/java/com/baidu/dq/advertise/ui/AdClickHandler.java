/*
 * Handles messages on the looper given at construction; message code 4097, which
 * AdImageView.onClick sends, reports a click with the view's context and ad place id.
 */
package com.baidu.dq.advertise.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.baidu.dq.advertise.task.AdStatReporter;

class AdClickHandler extends Handler {

    final AdImageView adView;

    AdClickHandler(AdImageView adView, Looper looper) {
        super(looper);
        this.adView = adView;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 4097) {
            AdStatReporter.reportClick(adView.context, adView.adInfo.placeId);
        }
    }
}
