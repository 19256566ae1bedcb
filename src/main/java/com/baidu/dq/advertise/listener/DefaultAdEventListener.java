/*
 * Default reaction to ad events: a display is reported through AdStatReporter and then, after a
 * delay, its ddu URLs are pinged, while a click pings its dcu URLs. Each ping runs on a new
 * background thread, so the caller's thread is not blocked.
 */
package com.baidu.dq.advertise.listener;

import android.content.Context;

import com.baidu.dq.advertise.dto.AdInfo;
import com.baidu.dq.advertise.task.AdStatReporter;
import com.baidu.dq.advertise.task.UrlPingTask;
import com.baidu.dq.advertise.util.LogUtil;

import java.util.ArrayList;

public class DefaultAdEventListener implements AdEventListener {

    @Override
    public void onShowed(Context context, AdInfo adinfo) {
        AdStatReporter.reportDisplay(context, adinfo);
        try {
            if (adinfo.ddu != null) {
                final AdInfo info = adinfo;
                // 等待dduTime后在后台线程转发，不阻塞界面
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The delay is dduTime milliseconds, as parsed by AdInfoParser; an
                            // interrupt during the wait ends the thread without pinging.
                            Thread.sleep(info.dduTime);
                        } catch (InterruptedException e) {
                            return;
                        }
                        new UrlPingTask(info.ddu).run();
                    }
                }).start();
            }
        } catch (Exception e) {
            LogUtil.e("转发地址为空", e);
        }
    }

    @Override
    public void onClicked(Context context, AdInfo adinfo) {
        try {
            if (adinfo.dcu == null || adinfo.dcu.size() == 0) {
                return;
            }

            // The click URLs are copied into a fresh list, so the ping thread works on its own
            // copy of adinfo.dcu.
            ArrayList<String> urls = new ArrayList<String>();
            if (urls.size() != 0) {
                urls.clear();
            }
            urls.addAll(adinfo.dcu);
            new Thread(new UrlPingTask(urls)).start();
        } catch (Exception e) {
            LogUtil.e("点击转发地址为空", e);
        }
    }

}
