/*
 * Builds the hot-thread list of the forum detail page. It inflates one row per thread and caches
 * each row by thread id, so later calls to setData rebind existing rows instead of adding new
 * ones. Each bind fills the title, with a live icon prefix for thread type 33, then an abstract
 * made from text entries only, the reply count, skin colors and a click listener. onSkinChanged
 * applies the new mode and then refreshes so every row is re-skinned.
 */
package com.baidu.tieba.im.forum.detail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.adp.widget.DrawableImageSpan;
import com.baidu.tbadk.core.util.SkinResourceUtil;
import com.baidu.tbadk.core.util.StringHelper;
import com.baidu.tieba.R;

import java.util.HashMap;
import java.util.List;

import tbclient.Abstract;
import tbclient.SimpleThreadInfo;

public class ItemHotThreadView extends LinearLayout {
    /**
     * Caches a row's child views on the row's tag, so rebinding avoids findViewById lookups.
     */
    private static class ViewHolder {
        LinearLayout threadItemLayout;
        TextView titleView;
        TextView contentView;
        TextView replyView;
        TextView dividerView;
    }

    private List<SimpleThreadInfo> threadList;
    /**
     * Maps a thread id as a string to its inflated row. Because this map is never cleared, a
     * thread keeps one row for the life of the view.
     */
    private HashMap<String, View> threadViewMap = new HashMap<>();
    Context mContext;

    public ItemHotThreadView(Context context) {
        super(context);
        init(context);
    }

    public ItemHotThreadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void init(Context context) {
        this.mContext = context;
        LayoutInflater.from(context).inflate(R.layout.forum_detail_hot_thread, this, true);
        // Starts hidden and becomes visible only when setData gets a non-empty list.
        setVisibility(View.GONE);
    }

    /**
     * A null or empty list leaves visibility as it was. For a list of 3 threads, rows 0 and 1 show
     * a divider and the last row does not.
     */
    public void setData(List<SimpleThreadInfo> threadList) {
        this.threadList = threadList;
        if (threadList != null && threadList.size() != 0) {
            setVisibility(View.VISIBLE);
            for (int i = 0; i < threadList.size(); i++) {
                boolean showDivider;
                if (i != threadList.size() - 1) {
                    showDivider = true;
                } else {
                    showDivider = false;
                }
                bindThreadItem(threadList.get(i), showDivider);
            }
        }
    }

    /**
     * Rebinds the last list given to setData. The skin-dependent colors and drawables are set on
     * each bind.
     */
    private void refresh() {
        setData(this.threadList);
    }

    private void bindThreadItem(final SimpleThreadInfo info, boolean showDivider) {
        if (info != null) {
            View convertView;
            ViewHolder viewHolder;
            // The first sight of a tid inflates and attaches a new row, and later binds reuse it.
            if (!this.threadViewMap.containsKey(String.valueOf(info.tid))) {
                convertView = LayoutInflater.from(this.mContext).inflate(R.layout.forum_detail_hot_thread_item, this, false);
                viewHolder = new ViewHolder();
                viewHolder.threadItemLayout = (LinearLayout) convertView.findViewById(R.id.thread_item_ll);
                viewHolder.titleView = (TextView) convertView.findViewById(R.id.ht_item_title);
                viewHolder.contentView = (TextView) convertView.findViewById(R.id.ht_item_content);
                viewHolder.replyView = (TextView) convertView.findViewById(R.id.ht_item_reply);
                viewHolder.dividerView = (TextView) convertView.findViewById(R.id.ht_divider_line);
                convertView.setTag(viewHolder);
                this.threadViewMap.put(String.valueOf(info.tid), convertView);
                addView(convertView);
            } else {
                convertView = this.threadViewMap.get(String.valueOf(info.tid));
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // A null thread_type, or any type other than 33, shows the plain title.
            if (info.thread_type == null || info.thread_type.longValue() != 33) {
                viewHolder.titleView.setText(info.title);
            } else {
                viewHolder.titleView.setText(createLiveTitle(info.title));
            }
            StringBuilder sb = new StringBuilder();
            if (!(info._abstract == null || info._abstract.size() == 0)) {
                int len = info._abstract.size();
                for (int i = 0; i < len; i++) {
                    // Only abstract entries with type 0 contribute their text. Null entries and
                    // other types are skipped.
                    if (!(info._abstract.get(i) == null || ((Abstract) info._abstract.get(i)).type.intValue() != 0)) {
                        sb.append(((Abstract) info._abstract.get(i)).text);
                    }
                }
            }
            // An abstract that is empty or only whitespace hides the content line instead of
            // showing a blank one.
            if (!StringHelper.isEmpty(sb.toString().trim())) {
                viewHolder.contentView.setText(sb.toString());
                viewHolder.contentView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.contentView.setVisibility(View.GONE);
            }
            viewHolder.replyView.setText(String.valueOf(info.reply_num));
            SkinResourceUtil.setBackgroundResource(viewHolder.threadItemLayout, R.drawable.live_frs_list_item_bg);
            SkinResourceUtil.setViewTextColor(viewHolder.titleView, R.color.cp_cont_b, 1);
            SkinResourceUtil.setViewTextColor(viewHolder.contentView, R.color.cp_cont_c, 1);
            SkinResourceUtil.setViewTextColor(viewHolder.replyView, R.color.cp_link_tip_c, 1);
            BitmapDrawable commentIcon = (BitmapDrawable) SkinResourceUtil.getDrawable(R.drawable.icon_ba_comment);
            // Bounds must be set here, because setCompoundDrawables draws nothing for a drawable
            // without bounds.
            commentIcon.setBounds(0, 0, commentIcon.getIntrinsicWidth(), commentIcon.getIntrinsicHeight());
            viewHolder.replyView.setCompoundDrawables(commentIcon, null, null, null);
            SkinResourceUtil.setBackgroundResource(viewHolder.dividerView, R.color.cp_bg_line_c);
            if (showDivider) {
                viewHolder.dividerView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.dividerView.setVisibility(View.GONE);
            }
            // String.valueOf turns a null thread_type into the text "null" for the click listener.
            final String threadType = String.valueOf(info.thread_type);
            final String threadId = String.valueOf(info.tid);
            convertView.setOnClickListener(new HotThreadClickListener(this, threadType, threadId));
        }
    }

    /**
     * Returns null for a null or empty title, which leaves the title view empty.
     */
    private SpannableStringBuilder createLiveTitle(CharSequence title) {
        if (title == null || title.length() == 0) {
            return null;
        }
        // The placeholder prefix is covered by the live icon and a spacer drawable
        SpannableStringBuilder outputBuilder = new SpannableStringBuilder("live" + "space" + title);
        Bitmap bitmap = SkinResourceUtil.getBitmap(R.drawable.icon_zhibo);
        BitmapDrawable bd = new BitmapDrawable(bitmap);
        int h = bitmap.getHeight();
        bd.setBounds(0, 0, bitmap.getWidth(), h);
        // The icon span covers characters 0 to 4 of the prefix; text inserted at either edge is
        // not covered.
        outputBuilder.setSpan(new DrawableImageSpan(bd, 1), 0, "live".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ColorDrawable colorLine = new ColorDrawable();
        // The spacer is 10 pixels wide and as tall as the icon.
        colorLine.setBounds(0, 0, 10, h);
        // With "live" of length 4 and "space" of length 5, the spacer covers indices 4 to 9. For
        // the title "Hi" the full text "livespaceHi" therefore shows the title from index 9.
        outputBuilder.setSpan(new DrawableImageSpan(colorLine, 1), "live".length(), "live".length() + "space".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return StringHelper.toDisplaySpannable(outputBuilder);
    }

    /**
     * The layout mode is applied first, and refresh then re-applies the per-row skin resources.
     */
    public void onSkinChanged(ForumDetailActivity activity, int skinType) {
        activity.getLayoutMode().setNightMode(skinType == 1);
        activity.getLayoutMode().applyMode(this);
        refresh();
    }
}
