package com.baidu.tbadk.mainTab;

import android.content.Context;

/**
 * A tab that a part of the app gives the main tab. The main tab dispatches
 * CustomResponsedMessage(2007002) with its list of delegates; listeners add theirs to it.
 */
public abstract class TabDelegate {
    /**
     * Not set in this class.
     */
    protected FragmentTabIndicator tabIndicator;

    /**
     * Always true here; subclasses override it to report a tab as unavailable.
     */
    public boolean isAvailable() {
        return true;
    }

    public abstract TabItem createTabItem();

    public abstract FragmentTabIndicator createTabIndicator(Context context);

    /** Called once the tab is shown. */
    public void onAdd() {
    }

    /** Called when the main tab goes away. */
    public void onRemove() {
    }
}
