/*
 * Holds the views of one native live list row: the broadcast card, divider lines, an operate area
 * and a bottom "more" section with its own progress bar and title.
 */
package com.baidu.tieba.live.livelist;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.tbadk.coreExtra.view.LiveBroadcastCard;

class FrsLiveListNativeAdapter$HoldView {
    View bottomLineView;
    ViewGroup bottomMore;
    LiveBroadcastCard card;
    View line;
    /**
     * Progress bar and title of the bottom "more" section, kept apart from the card so the footer
     * can show loading without rebuilding the row.
     */
    ProgressBar moreProgress;
    TextView moreTitleText;
    ViewGroup operateView;
    final FrsLiveListNativeAdapter adapter;

    FrsLiveListNativeAdapter$HoldView(FrsLiveListNativeAdapter frsLiveListNativeAdapter) {
        this.adapter = frsLiveListNativeAdapter;
    }
}
