package com.baidu.tieba.live.livelist;

import com.baidu.tbadk.coreExtra.view.LiveBroadcastCard;

/**
 * Row view holder for recommended items; it holds only the live broadcast card.
 */
class FrsLiveListRecommendAdapter$HoldView {
    LiveBroadcastCard card;
    final /* synthetic */ FrsLiveListRecommendAdapter this$0;

    FrsLiveListRecommendAdapter$HoldView(FrsLiveListRecommendAdapter frsLiveListRecommendAdapter) {
        this.this$0 = frsLiveListRecommendAdapter;
    }
}
