/*
 * Creates one plugin object together with the center and returns that same object, typed as
 * Object, to every caller, who must cast it.
 */
package com.baidu.adp.plugin;

import com.baidu.tbadk.plugins.XiubaPlugin;

/** The plugins installed with the app; getInstance() is the one center. */
public class PluginCenter {
    private static final PluginCenter INSTANCE = new PluginCenter();
    private final XiubaPlugin xiubaPlugin = new XiubaPlugin();

    public static PluginCenter getInstance() {
        return INSTANCE;
    }

    /** The Xiuba live-show plugin, null when it is not installed. */
    public Object getXiubaPlugin() {
        return this.xiubaPlugin;
    }
}
