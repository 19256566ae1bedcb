/*
 * Stand-in for the SDK's ViewFlow widget (an adaptation of the open-source android-viewflow),
 * which no registry serves: it shows the adapter's view at the selected position, and a
 * horizontal swipe or setSelection moves to another position and tells the switch listener.
 */
package com.baidu.hao123sdk.common.control.viewflow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.FrameLayout;

public class ViewFlow extends FrameLayout {
    private Adapter adapter;
    private int selected;
    private int sideBuffer = 1;
    private int screenSize;
    private float downX;
    private ViewSwitchListener switchListener;

    /** Told of each move to another position. */
    public interface ViewSwitchListener {
        void onSwitched(View view, int position);
    }

    public ViewFlow(Context context) {
        super(context);
    }

    public ViewFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        show();
    }

    public Adapter getAdapter() {
        return this.adapter;
    }

    /** Views kept on each side of the shown one; this stand-in keeps only the shown view. */
    public void setSideBuffer(int sideBuffer) {
        this.sideBuffer = sideBuffer;
    }

    /** The number of distinct screens the adapter's positions cycle through. */
    public void setScreenSize(int screenSize) {
        this.screenSize = screenSize;
    }

    public int getSelectedItemPosition() {
        return this.selected;
    }

    public View getSelectedView() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    public void setOnViewSwitchListener(ViewSwitchListener listener) {
        this.switchListener = listener;
    }

    /** Shows the given position and tells the switch listener. */
    public void setSelection(int position) {
        if (this.adapter == null || position < 0 || position >= this.adapter.getCount()) {
            return;
        }
        this.selected = position;
        View view = show();
        if (this.switchListener != null) {
            this.switchListener.onSwitched(view, position);
        }
    }

    private View show() {
        removeAllViews();
        if (this.adapter == null || this.adapter.getCount() == 0) {
            return null;
        }
        View view = this.adapter.getView(this.selected, null, this);
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return view;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.downX = event.getX();
        }
        return event.getAction() == MotionEvent.ACTION_MOVE
                && Math.abs(event.getX() - this.downX) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.downX = event.getX();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            float dx = event.getX() - this.downX;
            if (Math.abs(dx) > getWidth() / 4f) {
                setSelection(this.selected + (dx < 0 ? 1 : -1));
            }
        }
        return true;
    }
}
