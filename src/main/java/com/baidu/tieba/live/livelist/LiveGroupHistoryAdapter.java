/*
 * Backs a list of past live sessions, with one row per entry showing the start day and the
 * duration, plus one footer row after the last entry. Callers fill it with addAll or empty it with
 * reset, set the onePage and hasMore flags, and then ask the list to redraw. getView reads those
 * flags only when it draws the footer. Positions below the list size map to entries, and the
 * single extra position maps to the footer because getItemId returns -1 for it.
 */
package com.baidu.tieba.live.livelist;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.adp.lib.g.LayoutInflaterHelper;
import com.baidu.adp.lib.util.StringUtils;
import com.baidu.tbadk.TbadkApplication;
import com.baidu.tbadk.live.data.LiveGroupHistoryData;
import com.baidu.tieba.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LiveGroupHistoryAdapter extends BaseAdapter {
    private static final int TYPE_BOTTOM = -1;
    private static final int TYPE_ITEM = 0;
    private boolean mHasMore;
    /**
     * Starts true, so the footer stays hidden until a caller sets it to false.
     */
    private boolean mOnePage = true;
    private List<LiveGroupHistoryData.History> historys;
    private LiveGroupHistoryActivity mActivity;

    public LiveGroupHistoryAdapter(LiveGroupHistoryActivity activity) {
        this.mActivity = activity;
        this.historys = new ArrayList();
    }

    public boolean isHasMore() {
        return this.mHasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.mHasMore = hasMore;
    }

    public boolean isOnePage() {
        return this.mOnePage;
    }

    public void setOnePage(boolean onePage) {
        this.mOnePage = onePage;
    }

    /**
     * Appends without clearing, so call reset first to replace the rows rather than extend them.
     */
    public void addAll(List<LiveGroupHistoryData.History> list) {
        this.historys.addAll(list);
    }

    public void reset() {
        this.historys.clear();
    }

    @Override // android.widget.Adapter
    public int getCount() {
        // The extra one is the footer, so an adapter with no entries still reports one row.
        return this.historys.size() + 1;
    }

    @Override // android.widget.Adapter
    public Object getItem(int position) {
        // Returns null for the footer position and for any index outside the data, so callers must
        // check the result before casting it.
        if (getItemId(position) == -1 || position < 0 || position >= this.historys.size()) {
            return null;
        }
        return this.historys.get(position);
    }

    @Override // android.widget.Adapter
    public long getItemId(int position) {
        // For data rows the id equals the position; with 3 entries, positions 0 to 2 return 0 to 2
        // and position 3, the footer, returns -1.
        if (position >= 0 && position < this.historys.size()) {
            return position;
        }
        return -1L;
    }

    @Override // android.widget.BaseAdapter, android.widget.Adapter
    public int getItemViewType(int position) {
        if (getItemId(position) == -1) {
            // -1 is AdapterView.ITEM_VIEW_TYPE_IGNORE, so the list does not recycle the footer;
            // any convertView that reaches the data branch therefore carries a HoldView tag.
            return -1;
        }
        return 0;
    }

    @Override // android.widget.Adapter
    public View getView(int position, View convertView, ViewGroup parent) {
        HoldView holder;
        if (getItemViewType(position) == -1) {
            // The footer is inflated anew on every call, and any convertView passed in is not
            // used.
            convertView = LayoutInflaterHelper.getInstance().inflate(this.mActivity.getPageContext().getPageActivity(), R.layout.live_list_foot, parent, false);
            View mBottomLine = convertView.findViewById(R.id.bottom_line);
            ViewGroup mBottomLayout = (ViewGroup) convertView.findViewById(R.id.bottom_more);
            TextView mBottomTitle = (TextView) convertView.findViewById(R.id.more_title);
            ProgressBar mBottomProgress = (ProgressBar) convertView.findViewById(R.id.more_progress);
            // bottom_line is hidden in both branches. With onePage the more area is hidden too;
            // otherwise the more area shows, with a spinner only while hasMore is true.
            if (this.mOnePage) {
                mBottomLine.setVisibility(View.GONE);
                mBottomLayout.setVisibility(View.GONE);
            } else {
                mBottomLine.setVisibility(View.GONE);
                mBottomLayout.setVisibility(View.VISIBLE);
                if (this.mHasMore) {
                    mBottomTitle.setText(R.string.live_frs_list_hasmore);
                    mBottomProgress.setVisibility(View.VISIBLE);
                } else {
                    mBottomTitle.setText(R.string.live_frs_list_nomore);
                    mBottomProgress.setVisibility(View.GONE);
                }
            }
        } else {
            if (convertView == null) {
                convertView = LayoutInflaterHelper.getInstance().inflate(this.mActivity.getPageContext().getPageActivity(), R.layout.live_group_history_list_item, parent, false);
                holder = new HoldView();
                holder.dayText = (TextView) convertView.findViewById(R.id.item_day);
                holder.lastTimeText = (TextView) convertView.findViewById(R.id.item_timelast);
                convertView.setTag(holder);
            } else {
                holder = (HoldView) convertView.getTag();
            }
            Object item = getItem(position);
            if (item != null) {
                LiveGroupHistoryData.History history = (LiveGroupHistoryData.History) item;
                holder.dayText.setText(getFormatDay(history.getStartTime()));
                // The duration is the end time minus the start time, both in seconds.
                holder.lastTimeText.setText(getFormatLastTime(history.getStartTime(), history.getEndTime()));
            }
        }
        // Applied to every returned row, so footers and recycled rows follow the current skin.
        applyNightMode(convertView);
        return convertView;
    }

    private String getFormatDay(long timeStampSeconds) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        // Timestamps arrive in seconds, and multiplying by 1000 gives the milliseconds Date
        // expects; the result is formatted in the device's default time zone.
        return format.format(new Date(1000 * timeStampSeconds));
    }

    private String getFormatLastTime(long startTimeStampSeconds, long endTimeStampSeconds) {
        // Subtracted as longs, then cast to int; for example, start 1000 and end 4600 give 3600
        // seconds.
        int second = (int) (endTimeStampSeconds - startTimeStampSeconds);
        return StringUtils.translateSecondsToString(second);
    }

    private void applyNightMode(View view) {
        int skinType = TbadkApplication.getInst().getSkinType();
        // Skin type 1 turns night mode on, and any other value turns it off.
        this.mActivity.getLayoutMode().setNightMode(skinType == 1);
        this.mActivity.getLayoutMode().onModeChanged(view);
    }

    // Caches the text views of a history row.
    private class HoldView {
        TextView dayText;
        TextView lastTimeText;
    }
}
