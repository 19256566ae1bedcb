package com.baidu.dq.advertise.dto;

import android.graphics.Bitmap;

import com.baidu.dq.advertise.enumeration.AdType;
import com.baidu.dq.advertise.enumeration.CreativeType;
import com.baidu.dq.advertise.enumeration.LandingPageType;

import java.util.ArrayList;

/**
 * One ad: the slot it was asked for, what the server answered (AdInfoParser) and what the
 * download of its app has reached.
 */
public class AdInfo {
    public String placeId;
    public int adWidth;
    public int adHeight;
    public AdType typeId;
    public String adImgUrl;
    public String packageName;
    public LandingPageType redirectType;
    public String redirectUrl;
    public String downLoadUrl;
    public String finalPrice;
    public int chargingMode;
    public String token;
    public String adpUserId;
    public String html;
    public String ideaId;
    public String planId;
    public int isSwitch;
    public int switchTime;
    public String unitId;
    /**
     * Stays null when DownLoadService gets an adtype that matches no CreativeType.
     */
    public CreativeType adShowType;
    /** Display and click monitor URLs, pinged after a show (dduTime ms later) and on a click. */
    public ArrayList<String> ddu;
    public int dduTime;
    public ArrayList<String> dcu;
    public int sourceType;
    public String title;
    public String desc;
    public String downloadName;
    public String icon;
    public Bitmap bmp;
    public long endDownloadTime;
    /**
     * Wall-clock milliseconds, set by PackageReceiver when the app is installed.
     */
    public long endInstallTime;
    /**
     * DownLoadService sets this to the package name plus ".apk".
     */
    public String fileName;
    public String apkFilePath;
}
