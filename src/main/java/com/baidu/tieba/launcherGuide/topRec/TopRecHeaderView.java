/*
 * Inflates the screen's layout into the activity and holds its views, which the activity, the data
 * handler and the adapter drive through these methods. The constructor must run before any of
 * these methods, since it is what sets the content view. Skin colours are applied only when
 * onChangeSkinType is called.
 */
package com.baidu.tieba.launcherGuide.topRec;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.tbadk.core.util.SkinManager;
import com.baidu.tbadk.core.view.ViewEventListener;
import com.baidu.tieba.R;

/**
 * The screen's views: the hint, the count of forums liked, the "another batch" and "skip"
 * buttons (clicks go to the activity), the list and the loading sign.
 */
class TopRecHeaderView {
    private final TopRecActivity activity;
    private final View root;
    private final TextView hintText;
    private final TextView likeCount;
    private final TextView refreshButton;
    private final TextView skipButton;
    private final ListView list;
    private final View progress;

    TopRecHeaderView(TopRecActivity activity) {
        this.activity = activity;
        // This must come before the lookups below, which can only find views in the layout set
        // here.
        activity.setContentView(R.layout.top_rec_activity);
        this.root = activity.findViewById(R.id.top_rec_root);
        this.hintText = activity.findViewById(R.id.top_rec_hint);
        this.likeCount = activity.findViewById(R.id.top_rec_like_count);
        this.refreshButton = activity.findViewById(R.id.top_rec_refresh);
        this.skipButton = activity.findViewById(R.id.top_rec_skip);
        this.list = activity.findViewById(R.id.top_rec_list);
        this.progress = activity.findViewById(R.id.top_rec_progress);
        this.refreshButton.setOnClickListener(activity);
        this.skipButton.setOnClickListener(activity);
        // Shows a count of 0 before any like is made.
        updateLikeCount(0);
    }

    void showLoading(boolean show) {
        // GONE rather than INVISIBLE, so the sign takes up no room once it is hidden.
        this.progress.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    void setAdapter(TopRecAdapter adapter) {
        this.list.setAdapter(adapter);
    }

    void updateLikeCount(int count) {
        this.likeCount.setText(this.activity.getString(R.string.top_rec_liked_count, count));
    }

    /**
     * skinType is not read; each view simply gets its colour resource again through SkinManager.
     */
    void onChangeSkinType(int skinType) {
        SkinManager.setBackgroundColor(this.root, R.color.cp_bg_line_d);
        SkinManager.setViewTextColor(this.hintText, R.color.cp_cont_c);
        SkinManager.setViewTextColor(this.likeCount, R.color.cp_cont_b);
        SkinManager.setViewTextColor(this.refreshButton, R.color.cp_link_tip_a);
        SkinManager.setViewTextColor(this.skipButton, R.color.cp_link_tip_a);
    }

    View getRefreshButton() {
        return this.refreshButton;
    }

    View getSkipButton() {
        return this.skipButton;
    }

    void hideHintText() {
        this.hintText.setVisibility(View.GONE);
    }

    /** A tap on a row goes to the listener with the row's forum. */
    void setViewEventListener(ViewEventListener listener) {
        // The item is the adapter's TRForum for that row, and the view is the row itself, whose
        // tag is the forum id.
        this.list.setOnItemClickListener((parent, view, position, id) ->
                listener.onViewEvent(view, parent.getItemAtPosition(position)));
    }
}
