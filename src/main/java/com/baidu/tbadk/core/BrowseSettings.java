package com.baidu.tbadk.core;

import android.content.SharedPreferences;

/**
 * How pictures are shown while browsing, kept in the app's preferences: the image quality (0
 * auto, 1 high, 2 low) and whether images show at all, the watermark put on uploaded pictures (0
 * none, 1 user name, 2 forum name) and the show-photo mode (0 auto, 1 always, 2 never).
 */
public class BrowseSettings {
    /**
     * One instance per process; the subclasses make their own, but all of them read the same
     * preference keys, so a value set through one shows through the others.
     */
    private static final BrowseSettings INSTANCE = new BrowseSettings();

    public static BrowseSettings getInstance() {
        return INSTANCE;
    }

    /**
     * Looked up on every call, so settings can be read only after TbadkCoreApplication.onCreate
     * has set the instance.
     */
    private static SharedPreferences prefs() {
        return TbadkCoreApplication.getInst().getSettings();
    }

    public int getViewImageQuality() {
        return prefs().getInt("view_image_quality", 0);
    }

    public void setViewImageQuality(int quality) {
        prefs().edit().putInt("view_image_quality", quality).apply();
    }

    public boolean isShowImagesEnabled() {
        return prefs().getBoolean("show_images", true);
    }

    public void setShowImagesEnabled(boolean enabled) {
        prefs().edit().putBoolean("show_images", enabled).apply();
    }

    public int getImageWaterType() {
        // Defaults to 1, so uploads carry the user name until a choice is stored.
        return prefs().getInt("image_water_type", 1);
    }

    public void setImageWaterType(int type) {
        prefs().edit().putInt("image_water_type", type).apply();
    }

    public int getShowPhotoMode() {
        return prefs().getInt("show_photo_mode", 0);
    }

    public void setShowPhotoMode(int mode) {
        prefs().edit().putInt("show_photo_mode", mode).apply();
    }
}
