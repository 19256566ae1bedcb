package com.baidu.adp.widget.ListView;

import com.baidu.tbadk.core.view.PullView;

/** The name some callers use for the pull head's listener (PullView.OnRefreshListener). */
public interface g extends PullView.OnRefreshListener {
}
