package com.baidu.tbadk.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A LinearLayout whose pressed state does not reach its children, so a pressed row does not
 * show every child pressed.
 */
public class NoPressedLinearLayout extends LinearLayout {
    public NoPressedLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Left empty, so children never see the pressed state. The layout itself still shows it.
     */
    @Override
    protected void dispatchSetPressed(boolean pressed) {
    }
}
