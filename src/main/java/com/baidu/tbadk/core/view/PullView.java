package com.baidu.tbadk.core.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.baidu.tbadk.core.util.SkinManager;
import com.baidu.tieba.R;

/**
 * The head of a list that refreshes when pulled down (BdListView.setPullRefresh): a line of text
 * that shows while the list refreshes, and the listener told to refresh.
 */
public class PullView {
    /** Told to refresh: true when the program started it (BdListView.startPullRefresh), false when the user pulled. */
    public interface OnRefreshListener {
        void onListPullRefresh(boolean isPullRefresh);
    }

    private final TextView view;
    private OnRefreshListener listener;

    public PullView(Context context) {
        this.view = new TextView(context);
        this.view.setGravity(Gravity.CENTER);
        this.view.setText(R.string.refreshing);
        int padding = context.getResources().getDimensionPixelSize(R.dimen.navigation_bar_padding);
        this.view.setPadding(0, padding, 0, padding);
        // Hidden until refresh, and hidden again by done.
        this.view.setVisibility(View.GONE);
        changeSkin(0);
    }

    public View getView() {
        return this.view;
    }

    public void setListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /** Shows the head and tells the listener to refresh, as the program asked. */
    public void refresh() {
        refresh(true);
    }

    /** Shows the head and tells the listener to refresh; false when the user pulled. */
    public void refresh(boolean byProgram) {
        // The head shows even when no listener is set.
        this.view.setVisibility(View.VISIBLE);
        if (this.listener != null) {
            this.listener.onListPullRefresh(byProgram);
        }
    }

    public void done() {
        this.view.setVisibility(View.GONE);
    }

    public void changeSkin(int skinType) {
        SkinManager.setViewTextColor(this.view, R.color.cp_cont_d, 1, skinType);
    }
}
