/*
 * Captures the host app's display label, version name and package name once, in the constructor,
 * and serializes the three into a flat JSON string through toJson. Each read method queries the
 * PackageManager for the context's own package and falls back instead of throwing, so construction
 * does not fail on a missing package.
 */
package com.baidu.dq.advertise.dto;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;

import com.baidu.dq.advertise.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * DTO: 应用信息
 */
public class AppInfo {

    /** 应用名称 */
    public String appName;

    /** 应用版本 */
    public String appVersion;

    /** 包名 */
    public String appPkgName;

    public AppInfo(Context context) {
        appName = readAppName(context);
        appVersion = readAppVersion(context);
        appPkgName = readPackageName(context);
    }

    /**
     * 应用信息转化成json
     */
    public String toJson() {
        JSONObject app = new JSONObject();
        try {
            // A null version or package name makes org.json drop that key rather than write null,
            // so the output can hold fewer than three fields.
            app.put("appName", appName);
            app.put("appVersion", appVersion);
            app.put("appPkgName", appPkgName);
        } catch (JSONException e) {
            LogUtil.e(e);
        }

        return app.toString();
    }

    /**
     * 读取应用的名称
     */
    public String readAppName(Context ctx) {
        String appName = "";
        try {
            String packageName = ctx.getApplicationContext().getPackageName();
            // Any exception, not only a missing package, is swallowed here and leaves the
            // empty-string default, while the other two readers return null instead.
            appName = ctx.getPackageManager().getPackageInfo(packageName, 0).applicationInfo
                    .loadLabel(ctx.getPackageManager())
                    .toString();
        } catch (Exception e) {
        }
        return appName;
    }

    /**
     * 获取应用的版本号
     */
    public String readAppVersion(Context ctx) {
        String version = null;
        try {
            PackageManager manager = ctx.getPackageManager();
            PackageInfo info = manager.getPackageInfo(ctx.getPackageName(), 0);
            version = info.versionName;
        } catch (NameNotFoundException e) {
            LogUtil.e(e);
        }

        return version;
    }

    /**
     * 获取应用包名
     */
    public String readPackageName(Context ctx) {
        String pkgName = null;

        try {
            PackageManager pm = ctx.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(ctx.getPackageName(), 0);
            pkgName = packageInfo.packageName;
        } catch (NameNotFoundException e) {
            LogUtil.e(e);
        }

        return pkgName;
    }
}
