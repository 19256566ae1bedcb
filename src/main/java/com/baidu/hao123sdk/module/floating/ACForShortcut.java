/*
 * Handles a shortcut launch by sending a broadcast, limited to the app's own package, that asks
 * for the floating window to open, and then closes at once. It acts only when the intent extra
 * equals the expected value and the floating main view is not already showing. It ignores a click
 * that comes within two seconds of the last accepted one. The time of that click is kept in
 * SqliteHelper, and the open state is saved in Shared settings.
 */
package com.baidu.hao123sdk.module.floating;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.hao123sdk.common.db.Shared;
import com.baidu.hao123sdk.common.db.SqliteHelper;
import com.baidu.hao123sdk.common.util.LogUtil;

public class ACForShortcut extends Activity {

    private static final String TAG = "ACForShortcut";
    private Context mContext;
    public static final String ACTION_SHORTCUT_KEY =
            "action_shortcut_key";
    public static final String ACTION_SHORTCUT_VALUE =
            "action_shortcut_value";

    private SqliteHelper mSqliteHelper;
    /**
     * Shortest gap, in milliseconds, allowed between two accepted shortcut clicks.
     */
    private final long TIME_OUT = 2000l;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.d(TAG, "create:" + !FloatWindowManager.getMainViewExist());
        mContext = this;
        String shortcutKey = getIntent().getStringExtra(ACTION_SHORTCUT_KEY);

        if (!TextUtils.isEmpty(shortcutKey) && !FloatWindowManager.getMainViewExist()
            && ACTION_SHORTCUT_VALUE.equals(shortcutKey)) {

            mSqliteHelper = SqliteHelper.getInstance(mContext);

            if (isAllowOpen()) {
                sendBroadcast(new Intent("com.baidu.hao123.shortcut.open.FLOATING").setPackage(getPackageName()));
                if (mSqliteHelper != null) {
                    // The time is stored only after an open is allowed, so refused clicks do not
                    // extend the waiting period.
                    mSqliteHelper.setValue("floating_shortcut_last_click",
                        String.valueOf(System.currentTimeMillis()));
                }

                Shared.getInstance(mContext).putString("hao123_settings",
                    Shared.SHARED_MODE_PRIVATE,
                    "setting_floating",
                    "open");
            }
        }

        // This runs on every path, so the activity ends right after it handles the launch, whether
        // or not it opened anything.
        finish();
    }

    /**
     * 连续两次点击间隔太近，不让打开
     */
    private boolean isAllowOpen() {
        boolean ret = true;

        if (mSqliteHelper != null) {
            String lastClickTime = mSqliteHelper.getValue("floating_shortcut_last_click",
                "0");
            // The default "0" lets the first click through. For example, a last click at 10000 and
            // a current time of 11500 give 1500 < 2000, so the open is refused.
            if (System.currentTimeMillis() - Long.parseLong(lastClickTime) < TIME_OUT) {
                ret = false;
            }
        }

        return ret;
    }

    @Override
    protected void onResume() {
        LogUtil.d(TAG, "resume");
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        LogUtil.d(TAG, "destory");
        super.onDestroy();
    }
}
