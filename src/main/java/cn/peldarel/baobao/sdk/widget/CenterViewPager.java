/*
 * A ViewPager subclass that adds no behaviour; its two constructors cover creation from code and
 * from an XML layout with attributes.
 */
package cn.peldarel.baobao.sdk.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager of the found pictures.
 */
public class CenterViewPager extends ViewPager {
    public CenterViewPager(Context context) {
        super(context);
    }

    public CenterViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
