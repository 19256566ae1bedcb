/*
 * Holds one in-feed ad row, filled through public fields and read through getters. getType returns
 * one shared id, so all ad rows map to the same adapter. isAppAd and isLinkAd ask the attached
 * AdvertAppInfo. A row with none counts as a link ad and not an app ad.
 */
package com.baidu.tieba.card.data;

import com.baidu.adp.BdUniqueId;
import com.baidu.tbadk.core.data.AdvertAppInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * An in-feed ad row: the ad, who shows it (user name, portrait), its text, pictures and button,
 * and where it stands (page type "FRS"/"PB", page number, forum, position in the list).
 */
public class AdvertCardData extends BaseCardData {
    /**
     * Generated once when the class loads and shared by every instance.
     */
    public static final BdUniqueId TYPE = BdUniqueId.gen();

    public AdvertAppInfo advertAppInfo;
    public int mPn;
    public String forumId;
    public String mPageType;
    public int position;
    public String userName;
    public String userPortrait;
    public String description;
    public String content;
    public String buttonText;
    public String buttonUrl;
    /**
     * Starts as an empty list rather than null, so getImageUrl can test isEmpty directly.
     */
    public List<String> imageUrls = new ArrayList<>();

    @Override
    public BdUniqueId getType() {
        return TYPE;
    }

    public AdvertAppInfo getAdvertAppInfo() {
        return this.advertAppInfo;
    }

    public int getPosition() {
        return this.position;
    }

    public String getUserName() {
        return this.userName;
    }

    public String getUserPortrait() {
        return this.userPortrait;
    }

    public String getDescription() {
        return this.description;
    }

    public String getContent() {
        return this.content;
    }

    public String getButtonText() {
        return this.buttonText;
    }

    public String getButtonUrl() {
        return this.buttonUrl;
    }

    public boolean isAppAd() {
        return this.advertAppInfo != null && this.advertAppInfo.isAppAd();
    }

    public boolean isLinkAd() {
        // The null check comes first, so a row without ad info reads as a link ad without calling
        // into AdvertAppInfo.
        return this.advertAppInfo == null || this.advertAppInfo.isLinkAd();
    }

    /** The first picture. */
    public String getImageUrl() {
        // Null when the row has no pictures.
        return this.imageUrls.isEmpty() ? null : this.imageUrls.get(0);
    }

    public List<String> getImageUrls() {
        return this.imageUrls;
    }
}
