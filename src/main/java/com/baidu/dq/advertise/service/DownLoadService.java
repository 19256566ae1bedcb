/*
 * Adds an ad download action to the resumable download service. An intent with action
 * com.baidu.bcsdk.action.download becomes an AdInfo of download type, filled from its extras (URL,
 * package, placement, billing and creative fields), and is handed to one ApkDownloadManager kept
 * for the life of the service. A null intent or any other action goes to SnailDownloadService's
 * own url/pkg handling. While the manager reports a download in progress, new ad downloads are
 * dropped, not queued.
 */
package com.baidu.dq.advertise.service;

import android.content.Context;
import android.content.Intent;

import com.baidu.dq.advertise.downloader.SnailDownloadService;
import com.baidu.dq.advertise.dto.AdInfo;
import com.baidu.dq.advertise.enumeration.CreativeType;
import com.baidu.dq.advertise.enumeration.LandingPageType;
import com.baidu.dq.advertise.task.ApkDownloadManager;

/**
 * The ad SDK's download service (action com.baidu.bcsdk.action.download, sent by
 * AdRedirectHandler): downloads the ad's app with ApkDownloadManager, which reports the download,
 * installs the app and reports its install and launch.
 */
public class DownLoadService extends SnailDownloadService {
    private ApkDownloadManager downloadManager;

    @Override
    public void attachBaseContext(Context base) {
        // Calling the parent sets the static appContext before any start command is handled.
        super.attachBaseContext(base);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null || !"com.baidu.bcsdk.action.download".equals(intent.getAction())) {
            return super.onStartCommand(intent, flags, startId);
        }
        AdInfo adInfo = new AdInfo();
        adInfo.redirectType = LandingPageType.DOWNLOAD;
        adInfo.downLoadUrl = intent.getStringExtra("url");
        adInfo.adpUserId = intent.getStringExtra("adpUserId");
        adInfo.packageName = intent.getStringExtra("pkg");
        adInfo.placeId = intent.getStringExtra("placeid");
        int adType = intent.getIntExtra("adtype", 0);
        // Maps the numeric "adtype" extra to a CreativeType: a missing extra defaults to 0 and
        // gives IMAGE, while 2 matches no value and leaves adShowType null.
        for (CreativeType type : CreativeType.values()) {
            if (type.getValue() == adType) {
                adInfo.adShowType = type;
            }
        }
        adInfo.finalPrice = intent.getStringExtra("finalPrice");
        adInfo.chargingMode = intent.getIntExtra("chargingMode", 0);
        adInfo.token = intent.getStringExtra("token");
        adInfo.planId = intent.getStringExtra("planId");
        adInfo.unitId = intent.getStringExtra("unitId");
        adInfo.ideaId = intent.getStringExtra("ideaId");
        adInfo.sourceType = intent.getIntExtra("ideaType", 0);
        // Named after the package, so "com.example.app" gives "com.example.app.apk"; a missing
        // "pkg" extra gives "null.apk".
        adInfo.fileName = adInfo.packageName + ".apk";
        // Made on the first ad download and kept, so its downloading flag carries across later
        // starts.
        if (downloadManager == null) {
            downloadManager = new ApkDownloadManager(this);
        }
        // Only one ad download runs at a time; the install listener does nothing.
        if (!downloadManager.getDownloading()) {
            downloadManager.download(this, adInfo, new ApkDownloadManager.InstallListener() {
                @Override
                public void onInstalled() {
                }
            });
        }
        return START_NOT_STICKY;
    }
}
