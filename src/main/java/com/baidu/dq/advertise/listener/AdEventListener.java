/*
 * Callback contract notified when an ad is shown and when it is clicked.
 */
package com.baidu.dq.advertise.listener;

import android.content.Context;

import com.baidu.dq.advertise.dto.AdInfo;

public interface AdEventListener {
    void onShowed(Context context, AdInfo adinfo);

    void onClicked(Context context, AdInfo adinfo);
}
