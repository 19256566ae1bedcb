package com.baidu.tbadk.mainTab;

import android.support.v4.app.Fragment;

/**
 * One tab of the main tab: its page, its type (the value the main tab's target-tab extra names)
 * and its title and icon.
 */
public class TabItem {
    public Fragment fragment;
    public int type;
    /**
     * Android resource ids, left at 0 until a caller sets them.
     */
    public int textResId;
    public int drawableResId;
}
