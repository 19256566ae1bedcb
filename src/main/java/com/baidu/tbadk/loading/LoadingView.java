package com.baidu.tbadk.loading;

import android.view.View;
import android.view.ViewGroup;

/**
 * An overlay laid over a view group: attachView adds its content view on top and starts its
 * loading animation, detachView takes it away and stops it.
 */
public class LoadingView {
    protected View contentView;

    public LoadingView(View contentView) {
        this.contentView = contentView;
    }

    public void attachView(View parent) {
        // Only a view with no parent is added, so a second attach does nothing instead of adding
        // the view twice.
        if (parent instanceof ViewGroup && this.contentView.getParent() == null) {
            ((ViewGroup) parent).addView(this.contentView,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            startLoading();
        }
    }

    public void detachView(View parent) {
        // The view is removed only from the parent it is in, and loading stops only when it was
        // removed.
        if (parent instanceof ViewGroup && this.contentView.getParent() == parent) {
            ((ViewGroup) parent).removeView(this.contentView);
            stopLoading();
        }
    }

    protected void startLoading() {
    }

    protected void stopLoading() {
    }
}
