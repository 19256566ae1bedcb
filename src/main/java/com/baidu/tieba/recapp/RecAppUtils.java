package com.baidu.tieba.recapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.dq.advertise.downloader.ApkProvider;
import com.baidu.dq.advertise.downloader.DownloadConstants;
import com.baidu.dq.advertise.downloader.DownloadTask;
import com.baidu.dq.advertise.downloader.SnailDownloadService;
import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.core.data.AdvertAppInfo;
import com.baidu.tbadk.core.util.UrlManager;

import java.io.File;

/**
 * What ad cards do with their ads: open a scheme, and download, pause and install an ad's app
 * with the ad SDK's resumable downloader (SnailDownloadService, one download per package).
 */
public class RecAppUtils {
    /** Not opened. */
    public static final int SCHEME_NOT_HANDLED = 0;
    /** Opened by a page of the app. */
    public static final int SCHEME_APP = 1;
    /** Opened in the browser. */
    public static final int SCHEME_BROWSER = 2;

    public static int handleScheme(TbPageContext<?> pageContext, String scheme) {
        if (pageContext == null || TextUtils.isEmpty(scheme)) {
            return SCHEME_NOT_HANDLED;
        }
        if (UrlManager.getInstance().handleLinks(pageContext, new String[]{scheme})) {
            return SCHEME_APP;
        }
        if (scheme.startsWith("http://") || scheme.startsWith("https://")) {
            pageContext.getPageActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(scheme)));
            return SCHEME_BROWSER;
        }
        return SCHEME_NOT_HANDLED;
    }

    public static boolean checkWriteStoragePermission(Activity activity) {
        return activity.checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    public static void startDownload(Context context, AdvertAppInfo info) {
        context.startService(new Intent(context, SnailDownloadService.class)
                .putExtra("url", info.downloadUrl).putExtra("pkg", info.apkName));
    }

    public static void pauseDownload(AdvertAppInfo info) {
        DownloadTask task = info == null ? null : SnailDownloadService.getDownloadTasks().get(info.apkName);
        if (task != null) {
            task.pause();
        }
    }

    /** Opens the downloaded app's package for installing. */
    public static void installApp(Activity activity, String packageName) {
        activity.startActivity(ApkProvider.installIntent(activity, apkFile(packageName)));
    }

    /** Where the downloader saves a package's app. */
    public static File apkFile(String packageName) {
        return new File(DownloadConstants.downloadDir + "apk/", packageName + ".apk");
    }
}
