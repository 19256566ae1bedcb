/*
 * Handles taps on the link span in the title view's tip. It sends a command-2003000 message that
 * opens a forum page.
 */
package com.baidu.tieba.forumMember.tbtitle.view;

import android.view.View;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.tbadk.core.atomData.FrsActivityConfig;
import com.baidu.tieba.ResourceIds;

class TbTitleClickListener implements View.OnClickListener {
    final TbTitleView titleView;

    TbTitleClickListener(TbTitleView titleView) {
        this.titleView = titleView;
    }

    @Override
    public void onClick(View v) {
        // Opens the forum whose name is the tieba_text string
        String forumName = this.titleView.getPageContext().getString(ResourceIds.string.tieba_text);
        // Sent through the global MessageManager. The config is built with the activity's context
        // and the literal source "from".
        MessageManager.getInstance().sendMessage(new CustomMessage<>(2003000, new FrsActivityConfig(this.titleView.activity.getPageContext().getContext()).createNormalCfg(forumName, "from")));
    }
}
