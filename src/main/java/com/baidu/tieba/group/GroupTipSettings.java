/*
 * Lazily created singleton that holds whether the delete-group-activity tip has been shown. The
 * flag is loaded once from TbadkSettings when the instance is built, and each change is saved
 * right away, so the stored value matches the copy in memory.
 */
package com.baidu.tieba.group;

import com.baidu.tbadk.TbadkSettings;

public class GroupTipSettings {
    private static GroupTipSettings instance = null;
    private boolean hasShownDelGroupActivityTip = false;

    private GroupTipSettings() {
        initConfig();
    }

    public static GroupTipSettings getInstance() {
        // The outer check skips the lock once the instance exists; the inner check stops two
        // threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (GroupTipSettings.class) {
                if (instance == null) {
                    instance = new GroupTipSettings();
                }
            }
        }
        return instance;
    }

    private void initConfig() {
        this.hasShownDelGroupActivityTip = TbadkSettings.getInst().loadBoolean("has_showed_del_ga_tip", false);
    }

    public boolean hasShownDelGroupActivityTip() {
        return this.hasShownDelGroupActivityTip;
    }

    public void setHasShownDelGroupActivityTip(boolean hasShown) {
        this.hasShownDelGroupActivityTip = hasShown;
        TbadkSettings.getInst().saveBoolean("has_showed_del_ga_tip", hasShown);
    }
}
