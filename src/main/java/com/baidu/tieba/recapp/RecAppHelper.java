package com.baidu.tieba.recapp;

import android.app.Activity;
import android.content.Intent;

import com.baidu.tbadk.core.data.AdvertAppInfo;
import com.baidu.tbadk.widget.TbImageView;
import com.baidu.tieba.recapp.report.DownloadStaticsData;

/** RecAppUtils under the names the feed ad cards use. */
public class RecAppHelper extends RecAppUtils {
    /**
     * Only checks WRITE_EXTERNAL_STORAGE; it never asks the user for it.
     */
    public static boolean checkStoragePermission(Activity activity) {
        return checkWriteStoragePermission(activity);
    }

    public static void startDownload(Activity activity, AdvertAppInfo info, int position, DownloadStaticsData statics) {
        startDownload(activity, info);
    }

    /** Opens the installed app, or its package when it is not installed yet. */
    public static void launchApp(Activity activity, String packageName) {
        // This is null when the package is not installed and also when it has no launchable
        // activity. Both cases open the saved APK instead.
        Intent launch = activity.getPackageManager().getLaunchIntentForPackage(packageName);
        if (launch != null) {
            activity.startActivity(launch);
        } else {
            installApp(activity, packageName);
        }
    }

    /** The ad's tag picture, as high as given and as wide as its ratio makes it. */
    public static void setTagImage(String url, TbImageView view, double ratio, int height) {
        if (view == null) {
            return;
        }
        // A missing url or a ratio of zero or less hides the view instead of leaving an empty box.
        if (url == null || ratio <= 0) {
            view.setVisibility(android.view.View.GONE);
            return;
        }
        view.setVisibility(android.view.View.VISIBLE);
        // The params are changed in place, so the view must already have layout params.
        view.getLayoutParams().height = height;
        // Width is height times ratio, truncated. For example, height 40 and ratio 2.5 give width
        // 100.
        view.getLayoutParams().width = (int) (height * ratio);
        view.startLoad(url, 10, false);
    }
}
