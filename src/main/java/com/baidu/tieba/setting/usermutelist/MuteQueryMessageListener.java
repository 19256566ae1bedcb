/*
 * Reloads the muted-users list from its first page whenever the mute-query command is heard.
 */
package com.baidu.tieba.setting.usermutelist;

import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.adp.lib.convert.NumberParser;
import com.baidu.tbadk.core.TbadkCoreApplication;

/** The mute states were asked for anew: the list loads again at once. */
class MuteQueryMessageListener extends CustomMessageListener {
    private final UserMuteListActivity activity;

    MuteQueryMessageListener(UserMuteListActivity activity, int cmd) {
        super(cmd);
        this.activity = activity;
    }

    @Override
    public void onMessage(CustomResponsedMessage<?> message) {
        this.activity.loadMuteList();
        // The current account id is parsed to a long, falling back to 0 when it cannot be parsed.
        // The one-argument call always asks for page 1.
        this.activity.dataModel.requestMuteList(NumberParser.toLong(TbadkCoreApplication.getCurrentAccount(), 0L));
    }
}
