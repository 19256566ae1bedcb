/*
 * Opens a hot thread's page when its row is tapped, by sending 2002001 with a PbActivityConfig
 * built from the row view's context.
 */
package com.baidu.tieba.im.forum.detail;

import android.view.View;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.tbadk.core.atomData.PbActivityConfig;

/** A tap on a hot thread opens the thread's page. */
class HotThreadClickListener implements View.OnClickListener {
    private final ItemHotThreadView view;
    private final String threadType;
    private final String threadId;

    HotThreadClickListener(ItemHotThreadView view, String threadType, String threadId) {
        this.view = view;
        this.threadType = threadType;
        this.threadId = threadId;
    }

    @Override
    public void onClick(View v) {
        // Thread type "33" marks the open as coming from forum_detail_live; any other type, null
        // included, uses forum_detail.
        MessageManager.getInstance().sendMessage(new CustomMessage<>(2002001,
                new PbActivityConfig(this.view.getContext()).createNormalCfg(this.threadId, "33".equals(this.threadType) ? "forum_detail_live" : "forum_detail")));
    }
}
