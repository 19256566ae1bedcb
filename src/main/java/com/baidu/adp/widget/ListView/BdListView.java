package com.baidu.adp.widget.ListView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * A list that tells when it has been scrolled to its last item, and can show a footer (the
 * "next page" view) under its items.
 */
public class BdListView extends ListView {
    private OnScrollToBottomListener scrollToBottomListener;
    private View nextPage;

    public interface OnScrollToBottomListener {
        void onScrollToBottom();
    }

    public BdListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                if (total > 0 && first + visible >= total && scrollToBottomListener != null) {
                    scrollToBottomListener.onScrollToBottom();
                }
            }
        });
    }

    public void setOnSrollToBottomListener(OnScrollToBottomListener listener) {
        this.scrollToBottomListener = listener;
    }

    /** Shows the given view under the items, in place of the one before; null removes it. */
    public void setNextPage(View view) {
        if (this.nextPage != null) {
            removeFooterView(this.nextPage);
        }
        this.nextPage = view;
        if (view != null) {
            addFooterView(view);
        }
    }
}
