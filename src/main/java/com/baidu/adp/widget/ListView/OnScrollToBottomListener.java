package com.baidu.adp.widget.ListView;

/** The name some callers use for BdListView.OnScrollToBottomListener. */
public interface OnScrollToBottomListener extends BdListView.OnScrollToBottomListener {
}
