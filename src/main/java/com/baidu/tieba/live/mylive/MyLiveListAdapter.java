/*
 * Backs a list of live broadcast cards, with an optional footer row after them that shows a
 * divider line, a loading-more indicator or a no-more-data message. Cards arrive through addALL,
 * which drops any later entry whose group id is already present. getCount adds the footer only
 * while mBottom is set, and getItemId marks it with -2, which getItemViewType and getView use to
 * tell the two row kinds apart. Each bind applies the current edit state to the card and sends
 * card clicks back to the owning activity.
 */
package com.baidu.tieba.live.mylive;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.tbadk.TbadkApplication;
import com.baidu.tbadk.core.data.LiveCardData;
import com.baidu.tbadk.coreExtra.view.LiveBroadcastCard;
import com.baidu.tbadk.coreExtra.view.LiveCardClickListener;
import com.baidu.tbadk.coreExtra.view.LiveCardDeleteListener;
import com.baidu.tieba.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class MyLiveListAdapter extends BaseAdapter {
    private static final int LIST_TYPE_BOTTOM = 1;
    private static final int LIST_TYPE_CONTENT = 0;
    MyLiveActivity mActivity;
    /**
     * When true, getCount adds exactly one footer row after the cards.
     */
    private boolean mBottom;
    /**
     * Chooses the footer content in getView; it stays null until reset(false) or setBottomType,
     * and null falls through to the no-more-data text because it is neither LINE nor HAVE_MORE.
     */
    private BOTTOM_TYPE mBottomType;
    /**
     * Only stored and reported; getView picks the footer content from mBottomType, not from this
     * flag.
     */
    private boolean mHasMore;
    private boolean isEditing = false;
    private String editingText = "";
    private LiveCardDeleteListener mDeleteListener = null;
    private ArrayList<LiveCardData> mCardDatas = new ArrayList<>();

    public enum BOTTOM_TYPE {
        LINE,
        HAVE_MORE,
        NO_MORE
    }

    public static class ViewHolder {
        LiveBroadcastCard cardView;
        LinearLayout moreLayout;
        ProgressBar moreProgress;
        ImageView moreLineView;
        LinearLayout moreTextLayout;
        TextView moreTitleText;

        public ViewHolder() {
        }
    }

    public MyLiveListAdapter(MyLiveActivity myLiveActivity, LiveCardDeleteListener deleteListener) {
        this.mActivity = myLiveActivity;
        this.mDeleteListener = deleteListener;
    }

    public boolean isHasMore() {
        return this.mHasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.mHasMore = hasMore;
    }

    /**
     * Appends, then deduplicates so the first entry per group id survives, which means existing
     * rows win over new ones with the same id; the list is not refreshed here, so the caller must
     * call notifyDataSetChanged.
     */
    public void addALL(List<LiveCardData> list) {
        this.mCardDatas.addAll(list);
        removalDuplicate();
    }

    public void removeItem(LiveCardData liveCardData) {
        if (this.mCardDatas != null) {
            this.mCardDatas.remove(liveCardData);
            notifyDataSetChanged();
        }
    }

    /**
     * The text is passed to every card's setEditState on the next bind, whether editing is on or
     * off.
     */
    public void setEditing(boolean editing, String text) {
        this.isEditing = editing;
        this.editingText = text;
        notifyDataSetChanged();
    }

    /**
     * true hides the footer and keeps the previous bottom type; false shows a divider-line footer;
     * both clear mHasMore without refreshing the list.
     */
    public void reset(boolean hideBottom) {
        if (hideBottom) {
            this.mBottom = false;
            this.mHasMore = false;
            return;
        }
        this.mBottom = true;
        this.mHasMore = false;
        this.mBottomType = BOTTOM_TYPE.LINE;
    }

    /**
     * Returns the backing list itself, so changes the caller makes alter the adapter's rows
     * directly.
     */
    public ArrayList<LiveCardData> getGroupInfos() {
        return this.mCardDatas;
    }

    public boolean isBottom() {
        return this.mBottom;
    }

    public void setBottom(boolean bottom) {
        this.mBottom = bottom;
    }

    public BOTTOM_TYPE getBottomType() {
        return this.mBottomType;
    }

    public void setBottomType(BOTTOM_TYPE bottom_type) {
        this.mBottomType = bottom_type;
    }

    @Override
    public int getCount() {
        // Example: 3 cards with mBottom set give 4 rows, and 0 cards with mBottom set give 1 row
        // (just the footer).
        int i = 0;
        if (this.mCardDatas != null) {
            i = this.mCardDatas.size();
            if (this.mBottom) {
                i++;
            }
        }
        return i;
    }

    @Override
    public Object getItem(int i) {
        // Positions map through getItemId, so the footer's -2 fails the range check and yields
        // null.
        int itemId = (int) getItemId(i);
        if (itemId >= 0 && itemId < this.mCardDatas.size()) {
            return this.mCardDatas.get(itemId);
        }
        return null;
    }

    // The trailing footer row, when shown, gets the id -2
    @Override
    public long getItemId(int i) {
        // Example: with 3 cards and mBottom set, positions 0 to 2 return themselves and position 3
        // returns -2; with mBottom clear, every position returns itself.
        if (i != getCount() - 1 || !this.mBottom) {
            return i;
        }
        return -2L;
    }

    @Override
    public int getItemViewType(int i) {
        // 0 is a card row and 1 the footer; the two values must stay within the count given by
        // getViewTypeCount.
        return getItemId(i) >= 0 ? 0 : 1;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // One layout holds both the card and the footer views, and each branch below sets both
        // visibilities, so a recycled view shows the correct part.
        if (view == null) {
            View itemView = this.mActivity.getLayoutInflater().inflate(R.layout.mylive_list_item, null);
            ViewHolder newHolder = new ViewHolder();
            newHolder.moreLayout = (LinearLayout) itemView.findViewById(R.id.item_more);
            newHolder.moreTitleText = (TextView) itemView.findViewById(R.id.list_more_title);
            newHolder.moreProgress = (ProgressBar) itemView.findViewById(R.id.list_more_progress);
            newHolder.moreLineView = (ImageView) itemView.findViewById(R.id.list_more_line);
            newHolder.moreTextLayout = (LinearLayout) itemView.findViewById(R.id.list_more_text);
            newHolder.cardView = (LiveBroadcastCard) itemView.findViewById(R.id.item_card);
            itemView.setTag(newHolder);
            viewHolder = newHolder;
            view = itemView;
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        if (getItemViewType(i) == 1) {
            viewHolder.moreLayout.setVisibility(View.VISIBLE);
            viewHolder.cardView.setVisibility(View.GONE);
            if (this.mBottomType == BOTTOM_TYPE.LINE) {
                viewHolder.moreLineView.setVisibility(View.VISIBLE);
                viewHolder.moreTextLayout.setVisibility(View.GONE);
            } else {
                viewHolder.moreLineView.setVisibility(View.GONE);
                viewHolder.moreTextLayout.setVisibility(View.VISIBLE);
                if (this.mBottomType == BOTTOM_TYPE.HAVE_MORE) {
                    viewHolder.moreTitleText.setText(R.string.live_load_more);
                    viewHolder.moreProgress.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.moreTitleText.setText(R.string.live_no_more_data);
                    viewHolder.moreProgress.setVisibility(View.GONE);
                }
            }
        } else {
            viewHolder.moreLayout.setVisibility(View.GONE);
            viewHolder.cardView.setVisibility(View.VISIBLE);
            final LiveCardData liveCardData = (LiveCardData) getItem(i);
            viewHolder.cardView.setData(liveCardData);
            // A new listener is created on every bind so the click reports the card now shown, not
            // the one the recycled view held before.
            viewHolder.cardView.setCardClickListener(new LiveCardClickListener() {
                @Override
                public void onClick(LiveBroadcastCard liveBroadcastCard) {
                    MyLiveListAdapter.this.mActivity.onCardClicked(liveCardData);
                }
            });
            // In edit mode the card itself stops taking clicks and its delete button reports to
            // the shared delete listener; leaving edit mode does not clear that listener.
            if (this.isEditing) {
                viewHolder.cardView.setClickable(false);
                viewHolder.cardView.setEditState(true, this.editingText);
                viewHolder.cardView.setDeleteButtonClickListener(this.mDeleteListener);
            } else {
                viewHolder.cardView.setClickable(true);
                viewHolder.cardView.setEditState(false, this.editingText);
            }
            // Night mode is reapplied only to card rows; footer rows skip it.
            applyNightMode(view);
        }
        return view;
    }

    private void applyNightMode(View view) {
        // A skin type of 1 is treated as night mode.
        this.mActivity.getLayoutMode().setNightMode(TbadkApplication.getInst().getSkinType() == 1);
        this.mActivity.getLayoutMode().onModeChanged(view);
    }

    /**
     * Keeps the first card for each getGroupId value, compared by equals and hashCode. Example:
     * ids A, B, A become A, B.
     */
    private void removalDuplicate() {
        Set hashSet = new HashSet();
        Iterator<LiveCardData> it = this.mCardDatas.iterator();
        while (it.hasNext()) {
            if (!hashSet.add(it.next().getGroupId())) {
                it.remove();
            }
        }
    }
}
