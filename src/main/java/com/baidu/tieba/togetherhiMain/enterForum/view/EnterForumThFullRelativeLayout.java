/*
 * RelativeLayout whose constructors only forward to the framework; its one change is in measuring,
 * where the height spec handed down by the parent is thrown away.
 */
package com.baidu.tieba.togetherhiMain.enterForum.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class EnterForumThFullRelativeLayout extends RelativeLayout {
    public EnterForumThFullRelativeLayout(Context context) {
        super(context);
    }

    public EnterForumThFullRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EnterForumThFullRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // Height is measured with the width spec, keeping the layout square.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Because heightMeasureSpec is dropped, a parent's height limit has no effect: an EXACTLY
        // width of 300px gives a 300x300 layout, even inside a shorter parent.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
