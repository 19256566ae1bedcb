/*
 * Mutable record for one application's listing, covering its name, package, version, icon,
 * ratings, search spellings, install flags and download link and progress. Two records count as
 * the same app when their package names match, and equals and hashCode both rely on that.
 */
package com.baidu.hao123sdk.common.entity;

import android.content.Intent;
import android.graphics.drawable.Drawable;

/**
 * AppInfo类实现程序应用信息数据结构
 */
public class AppInfo implements Cloneable {

    /**
     * Values for isDownLoading.
     */
    public static final int DOWN_NONE = 0; // 没有下载
    public static final int DOWN_WAITING = 1; // 等待下载
    public static final int DOWN_LOADING = 2; // 正在下载

    public String appName = "";
    public String packageName = "";
    public String versionName = "";
    public int versionCode = 0;
    public String isNeedUpdateAndUrl = "";
    public Drawable appIcon = null;
    public String size = "";
    public float rate = 0;
    public String desc = "";
    public String pinyin = "";
    public String simplePy = "";
    public boolean isInstalled = false;
    public boolean builtin = false;
    public Intent intent;
    public String downloadUrl = "";
    public String iconUrl = "";

    // 下载状态，是否开始下载
    public int isDownLoading = DOWN_NONE;

    // 下载进度
    public int downLoadProgress = 0;


    /**
     * Equality uses only packageName; the cast throws ClassCastException for other types and
     * NullPointerException for null. hashCode is overridden to match.
     */
    @Override
    public boolean equals(Object o) {
        AppInfo info = (AppInfo) o;
        return packageName.equals(info.packageName);
    }

    @Override
    public int hashCode() {
        return packageName == null ? 0 : packageName.hashCode();
    }

    @Override
    public AppInfo clone() {
        AppInfo o = null;
        try {
            o = (AppInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            // 无法克隆时返回自身
            o = this;
        }
        return o;
    }
}
