package com.baidu.tbadk.core;

/** The browse settings under the names the ad cards read them by. */
public class TbCoreSettings extends BrowseSettings {
    /**
     * A separate instance, but it reads the same stored keys as BrowseSettings.
     */
    private static final TbCoreSettings INSTANCE = new TbCoreSettings();

    public static TbCoreSettings getInstance() {
        return INSTANCE;
    }

    /** The night skin is on. */
    public boolean isNightMode() {
        // Only a stored 1 counts as night; 0, a missing key or any other value counts as day.
        return TbadkCoreApplication.getInst().getSkinType() == 1;
    }

    public boolean isShowImage() {
        return isShowImagesEnabled();
    }

    public boolean isShowImages() {
        return isShowImagesEnabled();
    }

    /** Feed rows keep the standard side padding; no setting widens it. */
    public boolean isLargePadding() {
        return false;
    }

    /** Posters' pictures show where pictures show. */
    public boolean isShowHeadImage() {
        // This follows the show-images switch, not the show-photo mode that
        // DisplaySettings.isHeadImageShown reads.
        return isShowImagesEnabled();
    }
}
