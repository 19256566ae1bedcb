/*
 * Defines a switch named "tencent_mm" whose process names come from the one-entry MM_PACKAGE_NAMES
 * array, and registers the class with the SwitchManager when the class loads; a state change
 * triggers no action here.
 */
package com.baidu.tieba.thirdparty;

import com.baidu.adp.lib.switches.BaseSwitch;
import com.baidu.adp.lib.switches.SwitchManager;

public class TencentMMSwitchStatic extends BaseSwitch {
    public static final String[] MM_PACKAGE_NAMES;

    static {
        // The array is assigned before registerSwitch runs, so any call to getProcessNames made
        // during registration already sees it set.
        MM_PACKAGE_NAMES = new String[]{"com.tencent.mm"};
        SwitchManager.getInstance().registerSwitch(TencentMMSwitchStatic.class);
    }

    @Override
    protected int getStatusId() {
        return 0;
    }

    @Override
    protected String getName() {
        return "tencent_mm";
    }

    @Override
    protected String[] getProcessNames() {
        return MM_PACKAGE_NAMES;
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
    protected void onStateChanged(int i) {
    }
}
