package com.baidu.tbadk.core;

/** The name some callers use for BrowseSettings, asked whether pictures and portraits show. */
public class DisplaySettings extends BrowseSettings {
    /**
     * A separate instance from BrowseSettings.getInstance(), but it reads the same stored keys.
     */
    private static final DisplaySettings INSTANCE = new DisplaySettings();

    public static DisplaySettings getInstance() {
        return INSTANCE;
    }

    public boolean isImageShown() {
        return isShowImagesEnabled();
    }

    /** Portraits show unless the show-photo mode is "never" (2). */
    public boolean isHeadImageShown() {
        // Any value but 2, unknown ones included, shows portraits; the show-images switch plays no
        // part here.
        return getShowPhotoMode() != 2;
    }
}
