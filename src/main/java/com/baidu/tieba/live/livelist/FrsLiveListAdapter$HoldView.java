/*
 * Caches the live broadcast card of one list row for reuse by its adapter.
 */
package com.baidu.tieba.live.livelist;

import com.baidu.tbadk.coreExtra.view.LiveBroadcastCard;

class FrsLiveListAdapter$HoldView {
    LiveBroadcastCard card;
    final FrsLiveListAdapter adapter;

    FrsLiveListAdapter$HoldView(FrsLiveListAdapter frsLiveListAdapter) {
        this.adapter = frsLiveListAdapter;
    }
}
