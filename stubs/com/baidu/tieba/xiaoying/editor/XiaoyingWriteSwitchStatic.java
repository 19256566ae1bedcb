/*
 * Stand-in for the vendor video editor plugin's switch (the Xiaoying editor plugin, which no
 * registry serves): being loaded, it registers its "xiaoying_write" switch, on.
 */
package com.baidu.tieba.xiaoying.editor;

import com.baidu.adp.lib.switches.BaseSwitch;
import com.baidu.adp.lib.switches.SwitchManager;

public class XiaoyingWriteSwitchStatic extends BaseSwitch {
    static {
        SwitchManager.getInstance().registerSwitch(XiaoyingWriteSwitchStatic.class);
    }

    @Override
    protected int getStatusId() {
        return 0;
    }

    @Override
    protected String getName() {
        return "xiaoying_write";
    }

    @Override
    protected String[] getProcessNames() {
        return null;
    }

    @Override
    protected int getSwitchType() {
        return 1;
    }

    @Override
    protected int getTimeout() {
        return 10;
    }

    @Override
    protected void onStateChanged(int type) {
    }
}
