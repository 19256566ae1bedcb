package com.baidu.tbadk.core.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Runtime permission checks. Each check returns true when the permission is still missing, and
 * then asks for it with the request code.
 */
public class PermissionUtils {
    public static boolean checkCamera(Activity activity, int requestCode) {
        return request(activity, Manifest.permission.CAMERA, requestCode);
    }

    public static boolean checkAudio(Activity activity, int requestCode) {
        return request(activity, Manifest.permission.RECORD_AUDIO, requestCode);
    }

    private static boolean request(Activity activity, String permission, int requestCode) {
        // Below API 23 permissions are granted at install, so nothing is asked.
        if (Build.VERSION.SDK_INT < 23 || activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        // The answer comes to the activity's onRequestPermissionsResult under requestCode. True
        // tells the caller to wait for it.
        activity.requestPermissions(new String[]{permission}, requestCode);
        return true;
    }
}
