package com.baidu.tieba.live.livelist;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.tbadk.coreExtra.view.LiveBroadcastCard;

/**
 * Row holder for the broadcast card plus the 'more' footer's layouts, line, progress bar and
 * title.
 */
class HotLiveListAdapter$ViewHolder {
    LiveBroadcastCard cardView;
    LinearLayout moreLayout;
    View moreLineView;
    ProgressBar moreProgress;
    LinearLayout moreTextLayout;
    TextView moreTitleText;
}
