package com.baidu.tieba.recapp.lego.model;

import com.baidu.tbadk.core.data.AdvertAppInfo;
import com.baidu.tieba.lego.card.model.BaseLegoCardInfo;

/**
 * An ad lego card: the poster (user name, portrait), title, pictures, button and the ad behind
 * it. Counts of -999 mean "not shown".
 */
public class AdCard extends BaseLegoCardInfo {
    public String tagName;
    public String threadTitle;
    public String buttonText;
    public String buttonTextDone;
    /**
     * buttonStatus 1 keeps the normal buttonText even when buttonTextDone is set. Any other value
     * shows the done text, grayed out and not clickable.
     */
    public int buttonStatus;
    public String popWindowText;
    /**
     * A non-empty address is shown on business-type-4 cards. It also keeps the comment row from
     * being replaced when all three counts are -999.
     */
    public String localAdsAddress;
    /**
     * Only -999 hides a count. Any other value, 0 included, is shown.
     */
    public int agree_num;
    public int share_num;
    public int reply_num;
    public String userName;
    public String userPortrait;
    public String adSource;
    public boolean needResize;
    public int width;
    public int height;
    public AdPicInfo[] threadPicList;
    public AdClickInfo buttonClick;
    public AdClickInfo portraitClick;
    public SubUrlInfo[] subUrlInfos;
    /** Where a tap on the card leads. */
    public String scheme;
    /**
     * JSON holding a "pics" array. The pictures are preloaded on bind, and the whole string is
     * appended URL-encoded as pre_load to click URLs.
     */
    public String preLoadData;
    public String nextPageData;
    /**
     * When set, click URLs get has_animation=1, and a picture click records its screen rect first.
     */
    public boolean hasAnimation;
    /**
     * When set, click URLs get is_landingpage=1.
     */
    public boolean goLandingPage;
    /**
     * When set, click URLs get is_immersive=1.
     */
    public boolean immersiveStyle;
    /**
     * Cards bound to BaseAdCardView need this to be non-null, because updateDownloadButton reads
     * it directly.
     */
    public AdvertAppInfo advertAppInfo;

    public String getPreLoadData() {
        return this.preLoadData;
    }

    public String getNextPageData() {
        return this.nextPageData;
    }

    public boolean hasAnimation() {
        return this.hasAnimation;
    }

    public boolean isGoLandingPage() {
        return this.goLandingPage;
    }

    public boolean isImmersiveStyle() {
        return this.immersiveStyle;
    }

    /** A card without pictures. */
    public boolean isNoPicAd() {
        return this.threadPicList == null || this.threadPicList.length == 0;
    }

    public String getScheme() {
        return this.scheme;
    }

    public AdvertAppInfo getAdvertAppInfo() {
        return this.advertAppInfo;
    }

    /** One picture of the card, with what a tap on it does. */
    public static class AdPicInfo {
        public String pic;
        public String title;
        public String desc;
        public AdClickInfo clickInfo;
    }

    /** What a tap does: open the scheme, or hand the action to the card's listener. */
    public static class AdClickInfo {
        public String scheme;
        public int actionType;
        public String actionParams;
        /** 1: the user must be signed in first. */
        public int needLogin;
    }

    /** A link under the card, in its day and night colours. */
    public static class SubUrlInfo {
        public String text;
        public String textColor;
        public String nightTextColor;
    }
}
