/*
 * Holds process-wide shared state in a lazily created singleton. It exposes public mutable fields
 * (contexts, a tab index and a changed flag) and one lazily created WindowManager.LayoutParams.
 * Callers read and write the fields directly. Only the creation of the instance and of the params
 * object is guarded by locks.
 */
package com.baidu.hao123sdk.common;

import android.content.Context;
import android.view.WindowManager;

/**
 * 存放全局变量
 */
public class GVariables {

    private static final String TAG = GVariables.class.getSimpleName();
    private static GVariables _instance = null;

    private WindowManager.LayoutParams mWmParams = null;

    public Context mSplashContext = null;
    public Context mSplashNextContext = null;

    public Context mACWebAppContext = null;// 网址应用自动补全

    public Context mACSearchHistory = null;

    public int mCurrentTab = 0;//从后台切换到热点第几个tab

    /**
     * 网址是否改变
     */
    public boolean mFamousWebChanged = false;

    private GVariables() {
    }

    public static GVariables getInstance() {
        if (_instance == null) {
            synchronized (GVariables.class) {
                if (_instance == null) {
                    _instance = new GVariables();
                }
            }
        }
        return _instance;
    }

    /**
     * Synchronized on the instance, so concurrent first calls share a single LayoutParams object.
     */
    public synchronized WindowManager.LayoutParams getMwmParams() {
        if (mWmParams == null) {
            mWmParams = new WindowManager.LayoutParams();
        }
        return mWmParams;
    }
}
