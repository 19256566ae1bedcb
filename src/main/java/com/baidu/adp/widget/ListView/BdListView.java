/*
 * The list gives ListView its own inner scroll listener and forwards each call to the one the
 * caller sets, so the caller and the scroll-to-bottom check both see every scroll. An optional
 * PullView, added as a header that can't be selected, gives pull-to-refresh: onTouchEvent records
 * where a touch began if the list was at its top, and refreshes when the finger lifts at least 80
 * dp lower. The footer slot holds at most one next-page view.
 */
package com.baidu.adp.widget.ListView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.baidu.tbadk.core.view.PullView;

/**
 * A list that tells when it has been scrolled to its last item, and can show a footer (the
 * "next page" view) under its items.
 */
public class BdListView extends ListView {
    private OnScrollToBottomListener scrollToBottomListener;
    private OnScrollListener scrollListener;
    private View nextPage;
    private PullView pullView;
    /**
     * -1 means no pull is tracked: no touch yet, or one that began away from the top.
     */
    private float pullDownY = -1;

    public interface OnScrollToBottomListener {
        void onScrollToBottom();
    }

    public BdListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Calls super directly because this class's override only stores the listener, and
        // ListView must call the inner one.
        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollListener != null) {
                    scrollListener.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                if (scrollListener != null) {
                    scrollListener.onScroll(view, first, visible, total);
                }
                // Fires on every scroll callback while the last item shows, not once per arrival,
                // so the listener must allow repeats; total includes headers and footers, so a
                // visible next-page footer counts as the bottom.
                if (total > 0 && first + visible >= total && scrollToBottomListener != null) {
                    scrollToBottomListener.onScrollToBottom();
                }
            }
        });
    }

    /** The listener hears the scrolls too; the scroll-to-bottom listener still hears its own. */
    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        // Replaces the earlier listener rather than adding one; null stops the forwarding.
        this.scrollListener = listener;
    }

    public void setOnSrollToBottomListener(OnScrollToBottomListener listener) {
        this.scrollToBottomListener = listener;
    }

    /** Puts the pull head over the items: a drag down from the top of the list refreshes it. */
    public void setPullRefresh(PullView pullView) {
        this.pullView = pullView;
        // The head becomes position 0 and can't be selected.
        addHeaderView(pullView.getView(), null, false);
    }

    /** Shows the pull head and refreshes, as the program asks (the listener hears true). */
    public void startPullRefresh() {
        if (this.pullView != null) {
            this.pullView.refresh();
        }
    }

    /** Hides the pull head at once. */
    public void stopPullRefresh() {
        if (this.pullView != null) {
            this.pullView.done();
        }
    }

    /** Hides the pull head after the given delay in milliseconds. */
    public void completePullRefreshPostDelayed(int delayMillis) {
        if (this.pullView != null) {
            // The method reference binds the current pullView when posted, so a later
            // setPullRefresh does not change which head this delayed call hides.
            postDelayed(this.pullView::done, delayMillis);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (this.pullView != null) {
            // At the top means position 0 is the first visible one and the first child has not
            // scrolled above the list's edge.
            boolean atTop = getFirstVisiblePosition() == 0 && (getChildCount() == 0 || getChildAt(0).getTop() >= 0);
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                // Every down resets the start, so a down away from the top turns off the pull for
                // that gesture.
                this.pullDownY = atTop ? ev.getY() : -1;
            } else if (ev.getAction() == MotionEvent.ACTION_UP && this.pullDownY >= 0
                    && ev.getY() - this.pullDownY > getResources().getDisplayMetrics().density * 80) {
                // Only the distance between down and lift counts, not the path; at density 3 the
                // finger must lift more than 240 px below where it went down.
                this.pullDownY = -1;
                this.pullView.refresh(false);
            }
        }
        // The event always reaches ListView as well, so the list still scrolls and clicks during a
        // pull.
        return super.onTouchEvent(ev);
    }

    /** Shows the given view under the items, in place of the one before; null removes it. */
    public void setNextPage(View view) {
        // The old footer is removed first, so at most one next-page view is attached; passing the
        // same view again removes and re-adds it.
        if (this.nextPage != null) {
            removeFooterView(this.nextPage);
        }
        this.nextPage = view;
        if (view != null) {
            addFooterView(view);
        }
    }
}
