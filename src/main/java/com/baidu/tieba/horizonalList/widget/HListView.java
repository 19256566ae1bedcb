/*
 * Binds the horizontal row to a ListAdapter and adds nothing else to its behavior.
 */
package com.baidu.tieba.horizonalList.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;

/** A horizontal list. */
public class HListView extends HAdapterView<ListAdapter> {
    public HListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
