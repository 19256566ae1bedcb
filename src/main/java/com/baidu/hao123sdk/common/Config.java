package com.baidu.hao123sdk.common;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.baidu.hao123sdk.common.util.Utils;

/**
 * The floating SDK's settings and device facts, read from the host Application given to init.
 * The SDK's outside server (message pull, weather, hot words, pushes) is the setting
 * tieba.sdk.server, a base URL with a loopback default.
 */
public class Config {
    public static final boolean DEBUG = false;
    /** Filed ("beian") builds ask no location and keep the floating window closed by default. */
    public static final boolean ISBEIAN = false;
    public static final boolean DEFAULT_VALUE_SETTING_PUSH = true;
    public static final String DEFAULT_VALUE_SETTING_LOCATION = "true";

    public static int IMAGE_MAX_HEIGHT_PX = 800;
    public static int IMAGE_MAX_WIDTH_PX = 400;
    public static int IMAGE_ICON_WIDTH_PX = 120;
    public static boolean isStopLoadImage = false;

    private static Application sApp;

    /**
     * Must run before any method below that reads the application, because those that call it
     * directly throw NullPointerException while it is unset.
     */
    public static void init(Application application) {
        sApp = application;
        Utils.resetImageSizeByAvailMemory(application);
    }

    /** Base URL of the SDK's outside server, ending in "/". */
    public static String SERVER_ADDRESS() {
        return System.getProperty("tieba.sdk.server", "http://127.0.0.1:8080/sdk/");
    }

    public static int VERSION_CODE() {
        return Utils.getVersionCode(sApp);
    }

    /** The device's IMEI; empty where the device gives none. */
    public static String IMEI() {
        String imei = Utils.getIMEI(sApp);
        return imei == null ? "" : imei;
    }

    public static String ANDROID_ID() {
        // May be null where the system holds no id. Unlike IMEI, no empty-string fallback is
        // applied.
        return Settings.Secure.getString(sApp.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String USER_AGENT() {
        // Example: version code 10 on Android 9 with model X gives "hao123sdk/10 (Linux; Android
        // 9; X)".
        return "hao123sdk/" + VERSION_CODE() + " (Linux; Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
    }

    /** The common query parameters that every request carries after its "?". */
    public static String HTTP_PARAMS(Context context) {
        // Has no leading "?" or "&", so callers join it themselves. Example: version code 10 gives
        // "os=android&version=10&net=" followed by the network type text.
        return "os=android&version=" + VERSION_CODE() + "&net=" + Utils.getNetTypeString(context);
    }

    /** Screen and version of the client, as the search pages take it. */
    public static String SEARCH_CUA() {
        // Example: a 1080x1920 screen with version name 1.0 gives "1080_1920_android_1.0". Width
        // and height follow the current orientation.
        return SCREEN_WIDTH(sApp) + "_" + SCREEN_HEIGHT(sApp) + "_android_" + Utils.getVersionName(sApp);
    }

    /** Model and system of the device, as the search pages take it. */
    public static String SEARCH_CUT() {
        // Example: model X on Android 9 (API 28) gives "X_9_28".
        return Build.MODEL + "_" + Build.VERSION.RELEASE + "_" + Build.VERSION.SDK_INT;
    }

    public static String T5isInstalled() {
        return Utils.getT5isInstalled(sApp);
    }

    public static float DENSITY() {
        return sApp.getResources().getDisplayMetrics().density;
    }

    public static int SCREEN_WIDTH(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int SCREEN_HEIGHT(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** The width in the current orientation. */
    public static int SCREEN_ORIENTATION_WIDTH() {
        return SCREEN_WIDTH(sApp);
    }

    public static String BASE_FOLDER_CACHE() {
        // The trailing "/" lets callers append a file name directly.
        return sApp.getCacheDir().getAbsolutePath() + "/";
    }

    public static String BASE_FOLDER_SDCARD() {
        Context context = sApp;
        java.io.File dir = context.getExternalFilesDir(null);
        // External storage may be unmounted, which gives null. The internal files folder is then
        // used, so the result is never null but may not be on the SD card.
        return (dir != null ? dir : context.getFilesDir()).getAbsolutePath() + "/";
    }

    public static String BASE_FOLDER_FILES() {
        return sApp.getFilesDir().getAbsolutePath() + "/";
    }
}
