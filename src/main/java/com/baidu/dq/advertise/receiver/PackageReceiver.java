package com.baidu.dq.advertise.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.baidu.dq.advertise.dto.AdInfo;
import com.baidu.dq.advertise.task.AdStatReporter;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Hears apps being installed. When the app of a downloaded ad (addAdInfo) is installed, its
 * install is reported once. The pending ads are kept for every instance, so the one that the
 * manifest declares finds those that the running SDK's receiver was given.
 */
public class PackageReceiver extends BroadcastReceiver {
    /**
     * Static, so every instance shares it; keyed by package name, so a later ad for the same app
     * replaces the earlier one.
     */
    private static final Map<String, AdInfo> pending = new ConcurrentHashMap<String, AdInfo>();

    public void addAdInfo(AdInfo adInfo) {
        if (adInfo != null && adInfo.packageName != null) {
            pending.put(adInfo.packageName, adInfo);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction()) || intent.getData() == null) {
            return;
        }
        // The scheme-specific part of the data is the package name; removing the entry makes the
        // install report happen only once.
        AdInfo adInfo = pending.remove(intent.getData().getSchemeSpecificPart());
        if (adInfo != null) {
            adInfo.endInstallTime = System.currentTimeMillis();
            AdStatReporter.reportSetup(context, adInfo);
        }
    }
}
