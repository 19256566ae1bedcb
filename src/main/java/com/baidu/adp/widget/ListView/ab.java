package com.baidu.adp.widget.ListView;

/** The name some callers use for BdListView.OnScrollToBottomListener. */
public interface ab extends BdListView.OnScrollToBottomListener {
}
