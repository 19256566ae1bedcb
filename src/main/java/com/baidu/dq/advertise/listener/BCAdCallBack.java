package com.baidu.dq.advertise.listener;

import com.baidu.dq.advertise.contants.AdResult;

/** What the host app hears about one ad view. */
public interface BCAdCallBack {
    void onBCAdLoadSuccess();

    void onBCAdLoadFail(AdResult result);

    /**
     * For html ads, called once, when the first page finishes loading.
     */
    void onBCAdIsReady();

    void onBCAdError(String msg);

    void onBCAdExposure();

    void onBCAdClose();

    void onBCAdClick(String url);

    void onBCAdIntoLandingPage(String msg);
}
