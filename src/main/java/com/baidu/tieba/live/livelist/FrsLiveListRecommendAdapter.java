/*
 * A list adapter that frames a list of live cards with a title row at position 0 and an end row
 * after the last card. The count, the item lookup and the view type are all derived from the card
 * list's size. Title and end rows reuse any view they are given, and card rows keep their card in
 * a holder stored as the view's tag. Data is only appended or cleared, and the caller must notify
 * the list itself.
 */
package com.baidu.tieba.live.livelist;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.baidu.adp.lib.g.LayoutInflaterHelper;
import com.baidu.tbadk.core.data.LiveCardData;
import com.baidu.tbadk.coreExtra.view.LiveBroadcastCard;
import com.baidu.tieba.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The hot groups recommended under a forum's live list: a title row (view type 1), a card row for
 * each group (2) and an end row (3). With no groups it has no rows.
 */
public class FrsLiveListRecommendAdapter extends BaseAdapter {
    static final int TYPE_TITLE = 1;
    static final int TYPE_ITEM = 2;
    static final int TYPE_END = 3;
    private final FrsLiveListActivity mActivity;
    /**
     * Holds cards only; row positions are shifted by one for the title row.
     */
    private final List<LiveCardData> cardDatas = new ArrayList<>();

    /**
     * Row view holder for recommended items; it holds only the live broadcast card.
     */
    static class HoldView {
        LiveBroadcastCard card;
        final FrsLiveListRecommendAdapter adapter;

        HoldView(FrsLiveListRecommendAdapter frsLiveListRecommendAdapter) {
            this.adapter = frsLiveListRecommendAdapter;
        }
    }

    public FrsLiveListRecommendAdapter(FrsLiveListActivity activity) {
        this.mActivity = activity;
    }

    public void addAll(List<LiveCardData> list) {
        // Appends the cards without removing duplicates.
        this.cardDatas.addAll(list);
    }

    public void reset() {
        this.cardDatas.clear();
    }

    @Override
    public int getCount() {
        // Adds two rows, the title and the end: 3 cards give 5 rows, and 0 cards give none.
        return this.cardDatas.isEmpty() ? 0 : this.cardDatas.size() + 2;
    }

    @Override
    public Object getItem(int position) {
        // Position 0 and the end row give null; with 3 cards, positions 1 to 3 map to cards 0 to
        // 2.
        return position >= 1 && position <= this.cardDatas.size() ? this.cardDatas.get(position - 1) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 cards, position 0 is the title, 1 to 3 are cards and 4 is the end row.
        return position == 0 ? TYPE_TITLE : position <= this.cardDatas.size() ? TYPE_ITEM : TYPE_END;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        if (type == TYPE_TITLE) {
            // A recycled view is returned as it is, because the title needs no binding.
            return convertView != null ? convertView
                    : LayoutInflaterHelper.getInstance().inflate(this.mActivity.getPageContext().getPageActivity(), R.layout.live_frs_list_recommend_title, parent, false);
        }
        if (type == TYPE_END) {
            return convertView != null ? convertView
                    : LayoutInflaterHelper.getInstance().inflate(this.mActivity.getPageContext().getPageActivity(), R.layout.live_list_end_line, parent, false);
        }
        // Only a newly inflated card view gets a holder, and a reused view is expected to carry
        // one in its tag.
        if (convertView == null) {
            convertView = LayoutInflaterHelper.getInstance().inflate(this.mActivity.getPageContext().getPageActivity(), R.layout.live_frs_list_item_recommend, parent, false);
            HoldView holdView = new HoldView(this);
            holdView.card = (LiveBroadcastCard) convertView.findViewById(R.id.item_card);
            convertView.setTag(holdView);
        }
        HoldView holdView = (HoldView) convertView.getTag();
        // The statistics key and the data are set on every bind, because the card is reused across
        // rows.
        holdView.card.setStatisticsKey("forum_live_list_recommend");
        holdView.card.setData((LiveCardData) getItem(position));
        return convertView;
    }
}
