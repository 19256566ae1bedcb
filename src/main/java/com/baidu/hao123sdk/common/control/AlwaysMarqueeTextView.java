/*
 * TextView that always reports itself as focused, so a marquee ellipsize set on it can run without
 * real focus.
 */
package com.baidu.hao123sdk.common.control;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 滚动文本框
 */
public class AlwaysMarqueeTextView extends TextView {
    public AlwaysMarqueeTextView(Context context){
        super(context);
    }

    public AlwaysMarqueeTextView(Context context,AttributeSet attrs){
        super(context,attrs);
    }

    public AlwaysMarqueeTextView(Context context,AttributeSet attrs,int defStyle){
        super(context,attrs,defStyle);
    }

    /**
     * Only this query is overridden; the actual focus handling of the view is left unchanged.
     */
    @Override
    public boolean isFocused(){
        return true;
    }

}
