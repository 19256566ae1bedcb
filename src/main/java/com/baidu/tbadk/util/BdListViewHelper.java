package com.baidu.tbadk.util;

import android.app.Activity;
import android.view.View;
import android.widget.AbsListView;

import com.baidu.adp.widget.ListView.BdListView;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tieba.R;

/**
 * Sizes shared by the screens whose content scrolls under the navigation bar.
 */
public class BdListViewHelper {
    /** Top margin of the net-refresh view, in pixels. */
    public static final int NET_REFRESH_TOP_MARGIN = 200;
    /**
     * Starts at 200 and is not final, so a screen can change it for every later reader.
     */
    public static int netRefreshTopMargin = NET_REFRESH_TOP_MARGIN;

    /**
     * DEFAULT is the only head type, and every type gets the same height.
     */
    public enum HeadType {
        DEFAULT
    }

    /** Adds the spacer of the head type above the list's items and returns it. */
    public static View addHeaderView(Activity activity, BdListView listView, HeadType type) {
        // A plain empty view made only to take up height.
        View header = new View(activity);
        header.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, getHeaderHeight(type)));
        // Null data and false: the spacer holds no item and cannot be selected or clicked.
        listView.addHeaderView(header, null, false);
        return header;
    }

    /** Height of the spacer that keeps the top of the content clear of the navigation bar. */
    public static int getHeaderHeight(HeadType type) {
        // The navigation bar's height as whole pixels. The type is not read, so every head type
        // gets this height.
        return TbadkCoreApplication.getInst().getResources().getDimensionPixelSize(R.dimen.navigation_bar_height);
    }
}
