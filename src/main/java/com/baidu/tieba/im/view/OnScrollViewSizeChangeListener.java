/*
 * Callback that receives the new and the old width and height of the scroll view.
 */
package com.baidu.tieba.im.view;

/** Hears LocateScrollView's size change (the keyboard opening or closing shrinks or grows it). */
public interface OnScrollViewSizeChangeListener {
    void onScrollViewSizeChange(int w, int h, int oldW, int oldH);
}
