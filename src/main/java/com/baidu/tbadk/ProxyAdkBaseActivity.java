package com.baidu.tbadk;

import com.baidu.tbadk.core.util.BitmapHelper;

/**
 * The name some screens use for BaseActivity.
 */
public class ProxyAdkBaseActivity<T> extends BaseActivity<T> {
    /** Drops the pictures held in memory before a step that needs much of it. */
    @Override
    public void releaseResouce() {
        // Takes no screen argument, so what it drops is not tied to this screen.
        BitmapHelper.clearCashBitmap();
    }
}
