/*
 * Holds this forum's own live cards and adds one extra footer row after them, so the count is
 * always the number of cards plus one. Each position inside the card list is a card row whose id
 * is its index. The position right after the last card is the footer, with id and view type -1.
 * The footer shows either a plain bottom line or a "more" area with a loading hint, depending on
 * the recommend, init and has-more flags that FrsLiveListAdapter copies in. Card rows show the top
 * or hide mark from the card's flag, and show the operate button only to managers. The button is
 * tagged with the card so the activity's OperateListener can read it.
 */
package com.baidu.tieba.live.livelist;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.adp.lib.g.LayoutInflaterHelper;
import com.baidu.tbadk.core.data.LiveCardData;
import com.baidu.tbadk.coreExtra.view.LiveBroadcastCard;
import com.baidu.tieba.R;

import java.util.ArrayList;
import java.util.List;

public class FrsLiveListNativeAdapter extends BaseAdapter {
    static final int TYPE_BOTTOM = -1;
    static final int TYPE_ITEM = 0;
    FrsLiveListActivity mActivity;
    private List<LiveCardData> cardDatas;
    OperateListener mOperateListener;
    private boolean mFrsManager;
    private boolean mHasMore;
    private boolean mHasRecommend;
    private boolean mInit;

    public interface OperateListener {
        void operateClick(View view);
    }

    public boolean isInit() {
        return this.mInit;
    }

    public void setInit(boolean z) {
        this.mInit = z;
    }

    public boolean isHasMore() {
        return this.mHasMore;
    }

    public void setHasMore(boolean z) {
        this.mHasMore = z;
    }

    public boolean isHasRecommend() {
        return this.mHasRecommend;
    }

    public void setHasRecommend(boolean z) {
        this.mHasRecommend = z;
    }

    /**
     * Changes every card with the given group id, not just the first one. It only edits data, so
     * the caller has to call notifyDataSetChanged afterwards.
     */
    public void setHide(int i, boolean z) {
        for (LiveCardData liveCardData : this.cardDatas) {
            if (liveCardData.getGroupId() == i) {
                // flag 2 marks a hidden card, 0 a normal one
                liveCardData.setFlag(z ? 2 : 0);
            }
        }
    }

    public boolean isFrsManager() {
        return this.mFrsManager;
    }

    public void setFrsManager(boolean z) {
        this.mFrsManager = z;
    }

    public void setOperateListener(OperateListener operateListener) {
        this.mOperateListener = operateListener;
    }

    public FrsLiveListNativeAdapter(FrsLiveListActivity frsLiveListActivity) {
        this.mActivity = frsLiveListActivity;
        this.cardDatas = new ArrayList();
    }

    /**
     * New cards go after the existing ones, so the caller must call reset first when the list
     * should be replaced.
     */
    public void addAll(List<LiveCardData> list) {
        this.cardDatas.addAll(list);
    }

    public void reset() {
        this.cardDatas.clear();
    }

    @Override
    public int getCount() {
        // The extra row is the footer. For example, 2 cards give a count of 3, and position 2 is
        // the footer.
        return this.cardDatas.size() + 1;
    }

    @Override
    public Object getItem(int i) {
        // Returns null for the footer and for any index outside the card list.
        if (getItemId(i) != -1 && i >= 0 && i < this.cardDatas.size()) {
            return this.cardDatas.get(i);
        }
        return null;
    }

    @Override
    public long getItemId(int i) {
        // The range check is what makes the position right after the last card, or any
        // out-of-range index, count as the footer.
        if (i >= 0 && i < this.cardDatas.size()) {
            return i;
        }
        return -1L;
    }

    @Override
    public int getItemViewType(int i) {
        if (getItemId(i) == -1) {
            return -1;
        }
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View view2 = view;
        if (getItemViewType(i) == -1) {
            if (view2 == null) {
                View footView = LayoutInflaterHelper.getInstance().inflate(this.mActivity.getPageContext().getPageActivity(), R.layout.live_list_foot, viewGroup, false);
                HoldView holdView = new HoldView();
                holdView.bottomLineView = footView.findViewById(R.id.bottom_line);
                holdView.bottomMore = (ViewGroup) footView.findViewById(R.id.bottom_more);
                holdView.moreTitleText = (TextView) footView.findViewById(R.id.more_title);
                holdView.moreProgress = (ProgressBar) footView.findViewById(R.id.more_progress);
                footView.setTag(holdView);
                view2 = footView;
            }
            HoldView holdView2 = (HoldView) view2.getTag();
            // While recommendations are shown, or before the first reply (mInit still true), the
            // footer shows only a separator line. Otherwise it shows either the loading hint with
            // a spinner or the end-of-list text.
            if (this.mHasRecommend || this.mInit) {
                holdView2.bottomLineView.setVisibility(View.VISIBLE);
                holdView2.bottomMore.setVisibility(View.GONE);
            } else {
                holdView2.bottomLineView.setVisibility(View.GONE);
                holdView2.bottomMore.setVisibility(View.VISIBLE);
                if (this.mHasMore) {
                    holdView2.moreTitleText.setText(R.string.live_frs_list_hasmore);
                    holdView2.moreProgress.setVisibility(View.VISIBLE);
                } else {
                    holdView2.moreTitleText.setText(R.string.live_frs_list_recommend_foot);
                    holdView2.moreProgress.setVisibility(View.GONE);
                }
            }
            // The click handler is attached again each time the row is drawn. It reads mHasMore
            // when tapped, so a footer tapped after the last page has loaded does nothing.
            holdView2.bottomMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view3) {
                    if (FrsLiveListNativeAdapter.this.mHasMore) {
                        FrsLiveListNativeAdapter.this.mActivity.onScrollToBottom();
                    }
                }
            });
        } else {
            if (view2 == null) {
                View itemView = LayoutInflaterHelper.getInstance().inflate(this.mActivity.getPageContext().getPageActivity(), R.layout.live_frs_list_item_native, viewGroup, false);
                HoldView holdView3 = new HoldView();
                LiveBroadcastCard liveBroadcastCard = (LiveBroadcastCard) itemView.findViewById(R.id.item_card);
                holdView3.card = liveBroadcastCard;
                holdView3.line = itemView.findViewById(R.id.live_list_item_line);
                holdView3.operateView = (ViewGroup) itemView.findViewById(R.id.item_operate);
                itemView.setTag(holdView3);
                view2 = itemView;
            }
            HoldView holdView4 = (HoldView) view2.getTag();
            LiveCardData liveCardData = (LiveCardData) getItem(i);
            if (liveCardData != null) {
                holdView4.card.setStatisticsKey("forum_live_list");
                LiveBroadcastCard liveBroadcastCard2 = holdView4.card;
                boolean z = false;
                // Flag 1 shows the top mark and flag 2 shows the hidden mark. These are the same
                // flags that setHide writes and the activity's menu reads.
                if (liveCardData.getFlag() == 1) {
                    z = true;
                }
                liveBroadcastCard2.setIsTopTipShow(z);
                LiveBroadcastCard liveBroadcastCard3 = holdView4.card;
                z = liveCardData.getFlag() == 2;
                liveBroadcastCard3.setIsHideSHow(z);
                holdView4.card.setData(liveCardData);
                // The separator line is hidden only on the first card, so no line appears above
                // the list.
                holdView4.line.setVisibility(i == 0 ? View.GONE : View.VISIBLE);
                holdView4.operateView.setVisibility(this.mFrsManager ? View.VISIBLE : View.GONE);
                // The card is stored on the button as its tag, because OperateListener only
                // receives the clicked view.
                holdView4.operateView.setTag(liveCardData);
                holdView4.operateView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view3) {
                        if (FrsLiveListNativeAdapter.this.mOperateListener != null) {
                            FrsLiveListNativeAdapter.this.mOperateListener.operateClick(view3);
                        }
                    }
                });
            }
        }
        return view2;
    }

    /**
     * Caches child views for both row kinds. Only the fields for the row's own type are filled:
     * card and line and operateView for card rows, and the bottom and "more" fields for the
     * footer.
     */
    class HoldView {
        LiveBroadcastCard card;
        View line;
        View bottomLineView = null;
        ViewGroup bottomMore = null;
        TextView moreTitleText = null;
        ProgressBar moreProgress = null;
        ViewGroup operateView = null;

        HoldView() {
        }
    }
}
