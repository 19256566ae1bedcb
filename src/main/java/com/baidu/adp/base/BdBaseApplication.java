package com.baidu.adp.base;

import com.baidu.tbadk.core.TbadkCoreApplication;

/**
 * The name some callers use for the app's Application.
 */
public final class BdBaseApplication {
    /**
     * Static access only; never instantiated.
     */
    private BdBaseApplication() {
    }

    public static TbadkCoreApplication getInst() {
        return TbadkCoreApplication.getInst();
    }
}
