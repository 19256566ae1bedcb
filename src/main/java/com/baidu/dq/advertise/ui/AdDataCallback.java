/*
 * Receives the result of the request started in BaseAdView.requestAd and drives the owning view
 * from it. On success it notifies the callback, keeps the raw response, parses it into the view's
 * AdInfo and starts rendering. On failure it forwards the parsed error and then winds the view
 * down according to its ad type.
 */
package com.baidu.dq.advertise.ui;

import android.text.TextUtils;

import com.baidu.dq.advertise.contants.AdResult;
import com.baidu.dq.advertise.enumeration.AdType;
import com.baidu.dq.advertise.task.AdInfoParser;
import com.baidu.dq.advertise.task.AdStatReporter;
import com.baidu.dq.advertise.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

class AdDataCallback implements AdStatReporter.DataTransformListener{
    
    final BaseAdView owner;
    
    AdDataCallback(BaseAdView view){
        this.owner = view;
    }
    
    @Override
    public void onDataTransformSuccess(String data) {
        if(owner.adCallBack != null)
            owner.adCallBack.onBCAdLoadSuccess();
        // Kept so that a splash ad can later store the raw response through SplashPrefs in
        // showAdByType.
        owner.responseData = data;

        owner.adInfo = AdInfoParser.parseAdInfo(data);
        owner.adInfo.placeId = owner.placeId;
        owner.renderAd();
    }
    @Override
    public void onDataTransformFail(String errMsg) {
        try {
            if(!TextUtils.isEmpty(errMsg)){
                JSONObject jsonObj = new JSONObject(errMsg);
                AdResult result = new AdResult(jsonObj);
                if (owner.adCallBack != null)
                    owner.adCallBack.onBCAdLoadFail(result);
            }
            if (owner.adType == AdType.SPLASH) {
                owner.splashHelper.setSplash("");
            }else if (owner.adType == AdType.BANNER) {
            owner.onLoadFailed("failure");
            owner.closeBannerAd();
            }else {
                owner.closeAd();
            }
        } catch (JSONException e) {
            LogUtil.e(e);
        }
    }

}
