/*
 * An adapter over a list of cards with no group repeated, plus one optional footer row: mBottom
 * controls whether the footer is there, and mBottomType controls how it looks. Every row inflates
 * the same layout, which holds both a card and a footer, and getView shows one part and hides the
 * other according to the row's type. mHasMore is only stored and read back for the caller; it
 * plays no part in drawing. Changes reach the list only when the caller notifies it.
 */
package com.baidu.tieba.live.livelist;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.tbadk.TbadkApplication;
import com.baidu.tbadk.core.data.LiveCardData;
import com.baidu.tbadk.coreExtra.view.LiveBroadcastCard;
import com.baidu.tieba.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * The cards of one hot live tab, with an optional footer row under them: a plain line, a "loading
 * more" spinner or a "no more" note (the bottom type). A card opens its room when tapped.
 */
public class HotLiveListAdapter extends BaseAdapter {
    private final HotLiveListActivity mActivity;
    private final List<LiveCardData> mCardDatas = new ArrayList<>();
    /**
     * When true, one footer row follows the cards.
     */
    private boolean mBottom;
    /**
     * Starts as LINE, and reset returns it to LINE.
     */
    private BOTTOM_TYPE mBottomType = BOTTOM_TYPE.LINE;
    private boolean mHasMore;

    /**
     * Kind of list footer: a plain line, more to load, or no more.
     */
    public enum BOTTOM_TYPE {
        LINE,
        HAVE_MORE,
        NO_MORE
    }

    /**
     * Row holder for the broadcast card plus the 'more' footer's layouts, line, progress bar and
     * title.
     */
    static class ViewHolder {
        LiveBroadcastCard cardView;
        LinearLayout moreLayout;
        View moreLineView;
        ProgressBar moreProgress;
        LinearLayout moreTextLayout;
        TextView moreTitleText;
    }

    public HotLiveListAdapter(HotLiveListActivity activity) {
        this.mActivity = activity;
    }

    public boolean isHasMore() {
        return this.mHasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.mHasMore = hasMore;
    }

    public void setBottom(boolean bottom) {
        this.mBottom = bottom;
    }

    public void setBottomType(BOTTOM_TYPE bottomType) {
        this.mBottomType = bottomType;
    }

    /** Empties the list; with hideBottom the footer goes too, else it stays as a plain line. */
    public void reset(boolean hideBottom) {
        this.mCardDatas.clear();
        this.mHasMore = false;
        // For example, reset(false) keeps a footer shown as a line under no cards, while
        // reset(true) leaves zero rows.
        this.mBottom = !hideBottom;
        this.mBottomType = BOTTOM_TYPE.LINE;
    }

    /** Adds the cards; a group already listed keeps its first card. */
    public void addALL(List<LiveCardData> list) {
        // New cards are appended and then the whole list is scanned in order, dropping any card
        // whose group id was already seen. Duplicates inside the new batch are dropped too: [A1,
        // B] plus [A2, C] leaves [A1, B, C].
        this.mCardDatas.addAll(list);
        Set<Integer> groupIds = new HashSet<>();
        Iterator<LiveCardData> it = this.mCardDatas.iterator();
        while (it.hasNext()) {
            if (!groupIds.add(it.next().getGroupId())) {
                it.remove();
            }
        }
    }

    @Override
    public int getCount() {
        // For example, 5 cards with the footer on give 6 rows, the footer being the last.
        return this.mCardDatas.size() + (this.mBottom ? 1 : 0);
    }

    @Override
    public Object getItem(int position) {
        // The footer's position returns null.
        return position >= 0 && position < this.mCardDatas.size() ? this.mCardDatas.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is the footer, the only row after the cards.
        return position < this.mCardDatas.size() ? 0 : 1;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Both types share one layout, so a view recycled from either type can be reused for the
        // other.
        if (convertView == null) {
            convertView = this.mActivity.getLayoutInflater().inflate(R.layout.mylive_list_item, parent, false);
            ViewHolder holder = new ViewHolder();
            holder.moreLayout = (LinearLayout) convertView.findViewById(R.id.item_more);
            holder.moreTitleText = (TextView) convertView.findViewById(R.id.list_more_title);
            holder.moreProgress = (ProgressBar) convertView.findViewById(R.id.list_more_progress);
            holder.moreLineView = convertView.findViewById(R.id.list_more_line);
            holder.moreTextLayout = (LinearLayout) convertView.findViewById(R.id.list_more_text);
            holder.cardView = (LiveBroadcastCard) convertView.findViewById(R.id.item_card);
            convertView.setTag(holder);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        if (getItemViewType(position) == 1) {
            holder.moreLayout.setVisibility(View.VISIBLE);
            holder.cardView.setVisibility(View.GONE);
            // LINE shows only the line. HAVE_MORE shows the load-more text with the spinner, and
            // NO_MORE shows the no-more text without it.
            boolean line = this.mBottomType == BOTTOM_TYPE.LINE;
            holder.moreLineView.setVisibility(line ? View.VISIBLE : View.GONE);
            holder.moreTextLayout.setVisibility(line ? View.GONE : View.VISIBLE);
            holder.moreTitleText.setText(this.mBottomType == BOTTOM_TYPE.HAVE_MORE ? R.string.live_load_more : R.string.live_no_more_data);
            holder.moreProgress.setVisibility(this.mBottomType == BOTTOM_TYPE.HAVE_MORE ? View.VISIBLE : View.GONE);
        } else {
            holder.moreLayout.setVisibility(View.GONE);
            holder.cardView.setVisibility(View.VISIBLE);
            holder.cardView.setStatisticsKey("hot_live_list");
            holder.cardView.setData((LiveCardData) getItem(position));
            // Night mode is reapplied on every card bind from the current skin type, 1 meaning
            // night; footer rows are not re-skinned here.
            this.mActivity.getLayoutMode().setNightMode(TbadkApplication.getInst().getSkinType() == 1);
            this.mActivity.getLayoutMode().onModeChanged(convertView);
        }
        return convertView;
    }
}
