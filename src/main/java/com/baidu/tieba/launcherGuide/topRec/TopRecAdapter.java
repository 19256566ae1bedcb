/*
 * Reads the activity's forumData on every call instead of keeping its own copy, so new data only
 * has to be stored there before notifyDataSetChanged is called. The rows shown are a window of up
 * to ten entries starting at batchStart, and only showNextBatch moves that window, always forward.
 * The like listener adds to newLikeCount and getNewLikeCount drains it.
 */
package com.baidu.tieba.launcherGuide.topRec;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.adp.lib.convert.NumberConverter;
import com.baidu.tbadk.core.util.SkinManager;
import com.baidu.tieba.R;
import com.baidu.tieba.tbadkCore.ForumLikeData;

/**
 * The recommended forums, a batch of ten at a time, each with its like button (tag: the forum
 * id; clicks go to the activity). Likes made elsewhere in the app (2001273) while the screen is
 * away mark the row and are counted for getNewLikeCount.
 */
class TopRecAdapter extends BaseAdapter {
    private static final int BATCH = 10;
    private final TopRecActivity activity;
    private int batchStart;
    private int likeResId = R.drawable.btn_add;
    private int likedResId = R.drawable.btn_add_end;
    private int newLikeCount;

    TopRecAdapter(TopRecActivity activity) {
        this.activity = activity;
        activity.registerListener(new CustomMessageListener(2001273) {
            @Override
            public void onMessage(CustomResponsedMessage<?> message) {
                if (!(message.getData() instanceof ForumLikeData)) {
                    return;
                }
                ForumLikeData like = (ForumLikeData) message.getData();
                // An id that is not a number becomes 0 before the lookup, and a negative index
                // means the forum is not in the list.
                int position = TopRecAdapter.this.activity.findForumIndex(NumberConverter.toInt(like.getId(), 0));
                // Only a like on a row that is still unliked counts, so a repeated message for the
                // same forum, or an unlike, leaves the count as it is.
                if (like.getIsLike() == 1 && position >= 0 && TopRecAdapter.this.activity.forumData.forum_list[position].is_like == 0) {
                    TopRecAdapter.this.activity.forumData.forum_list[position].is_like = 1;
                    TopRecAdapter.this.newLikeCount++;
                }
            }
        });
    }

    /** The likes heard of since the last call. */
    int getNewLikeCount() {
        // Reading clears the count, so two calls in a row might give 3 and then 0.
        int count = this.newLikeCount;
        this.newLikeCount = 0;
        return count;
    }

    void setButtonDrawables(int likeResId, int likedResId) {
        this.likeResId = likeResId;
        this.likedResId = likedResId;
        notifyDataSetChanged();
    }

    void showNextBatch() {
        // There is no bound check: with 25 forums the start goes 0, 10, 20, 30, and at 30 getCount
        // gives 0.
        this.batchStart += BATCH;
        notifyDataSetChanged();
    }

    boolean isListEmpty() {
        return getCount() == 0;
    }

    @Override
    public int getCount() {
        int total = this.activity.forumData == null ? 0 : this.activity.forumData.forum_list.length;
        // Clamped to the range 0 to 10. With 25 forums and batchStart 20 this is min(10, 5) = 5,
        // at 30 it is max(0, -5) = 0, and with no data it is 0.
        return Math.max(0, Math.min(BATCH, total - this.batchStart));
    }

    @Override
    public TRForumListData.TRForum getItem(int position) {
        // The position counts within the window, so row 3 of the batch starting at 20 is
        // forum_list[23].
        return this.activity.forumData.forum_list[this.batchStart + position];
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).forum_id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(this.activity).inflate(R.layout.top_rec_item, parent, false);
        TRForumListData.TRForum forum = getItem(position);
        TextView name = row.findViewById(R.id.top_rec_forum_name);
        name.setText(forum.forum_name);
        SkinManager.setViewTextColor(name, R.color.cp_cont_b);
        ImageView like = row.findViewById(R.id.top_rec_like);
        SkinManager.setImageResource(like, forum.is_like == 1 ? this.likedResId : this.likeResId);
        like.setTag(forum.forum_id);
        like.setOnClickListener(this.activity);
        // The row carries the same id, so a row tap that TopRecItemListener passes on as a click
        // reaches the activity with the forum id as well.
        row.setTag(forum.forum_id);
        return row;
    }
}
