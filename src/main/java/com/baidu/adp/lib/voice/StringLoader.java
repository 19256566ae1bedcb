package com.baidu.adp.lib.voice;

import com.baidu.tbadk.core.TbadkCoreApplication;

/** Reads the app's strings where no context is at hand. */
public class StringLoader {
    public static String getString(int resId) {
        // Uses the application's resources, so it works with no activity at hand.
        return TbadkCoreApplication.getInst().getString(resId);
    }
}
