package com.baidu.tbadk.core.data;

import android.text.TextUtils;

import tbclient.VideoInfo;

/**
 * One in-feed ad: an app to download (apkName, downloadUrl) or a link to open (linkUrl), with its
 * look (adContent, materialInfo, displayInfo) and its billing ids (adId, price, extensionInfo).
 */
public class AdvertAppInfo {
    /** urlType of an ad whose button downloads an app; other ads open a link. */
    public static final int URL_TYPE_APP = 3;

    public int urlType;
    public String adId;
    public String adPosition;
    public String apkName;
    public String appName;
    public String downloadUrl;
    public String linkUrl;
    public String deepUrl;
    public String clickUrl;
    public String price;
    public String extensionInfo;
    public AdContent adContent;
    public MaterialInfo materialInfo;
    /**
     * Built with the ad, so displayInfo is non-null unless reassigned; the other nested parts may
     * be null.
     */
    public DisplayInfo displayInfo = new DisplayInfo();
    public ExtInfo extInfo;

    public boolean isAppAd() {
        return this.urlType == URL_TYPE_APP;
    }

    public boolean isLinkAd() {
        // Every urlType other than URL_TYPE_APP counts as a link ad, including 0 and unknown
        // values.
        return !isAppAd();
    }

    public boolean isUrlAd() {
        // Always the same answer as isLinkAd.
        return isLinkAd();
    }

    /** An app ad can be downloaded when it names its package and its download. */
    public boolean hasValidDownload() {
        // Both strings are checked for null or empty; a link ad is never a valid download.
        return isAppAd() && !TextUtils.isEmpty(this.apkName) && !TextUtils.isEmpty(this.downloadUrl);
    }

    /** The ids to copy when someone checks an ad. */
    public String getDebugInfo() {
        // Null fields print as "null".
        return "adId=" + this.adId + " position=" + this.adPosition + " ext=" + this.extensionInfo;
    }

    /** The look of the ad: its picture or video, and where it comes from. */
    public static class AdContent {
        public int showType;
        public String adSource;
        public String picUrl;
        public int width;
        public int height;
        public boolean needResize;
        public VideoInfo videoInfo;
    }

    public static class MaterialInfo {
        public int style;
        public VideoInfo videoInfo;
    }

    /** The tag picture beside the ad and the text of the download confirm. */
    public static class DisplayInfo {
        public String tagImageUrl;
        public double tagRatio;
        /**
         * Empty rather than null, so the text can be shown without a check.
         */
        public String downloadTips = "";
    }

    public static class ExtInfo {
        public CloseInfo closeInfo;
    }

    /** support_close > 0: the user may close the ad. */
    public static class CloseInfo {
        /**
         * Boxed: null when the server sent no value, so unboxing it without a check throws
         * NullPointerException.
         */
        public Integer support_close;
    }
}
