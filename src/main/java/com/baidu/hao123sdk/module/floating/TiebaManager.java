/*
 * Forwards floating-window actions to a TiebaInterface that the host registers through init. Until
 * init is called, a built-in default only logs each call, and its loadEnterForumData returns null.
 * Each public method logs and then passes the stored Context to the registered interface if that
 * interface is non-null. The interface and the Context are both static, so every instance shares
 * them.
 */
package com.baidu.hao123sdk.module.floating;

import android.content.Context;

import com.baidu.hao123sdk.common.util.LogUtil;

public class TiebaManager {

    private static final String TAG = "TiebaManager";
    // 全局静态变量
    private static Context mContext;
    private static TiebaManager _instance = null;
    /**
     * This default lets callers use the manager before init; each of its methods logs its name and
     * does nothing else.
     */
    private static TiebaInterface _interface = new TiebaInterface() {
        @Override
        public String loadEnterForumData(Context context) {
            LogUtil.i(TAG, "loadEnterForumData");
            return null;
        }

        @Override
        public void jumpToSquare(Context context) {
            LogUtil.i(TAG, "jumpToSquare");
        }

        @Override
        public void jumpToSearch(Context context) {
            LogUtil.i(TAG, "jumpToSearch");
        }

        @Override
        public void jumpToLogin(Context context) {
            LogUtil.i(TAG, "jumpToLogin");
        }

        @Override
        public void jumpToFrs(Context context, String forumName, String forumId) {
            LogUtil.i(TAG, "jumpToFrs");
        }

        @Override
        public void jumpToEnterFourm(Context context) {
            LogUtil.i(TAG, "jumpToEnterFourm");
        }

        @Override
        public void setFloating(Context context, boolean openFlag) {
            LogUtil.i(TAG, "setFloating");
        }
    };

    /**
     * Writes the static context, so constructing an instance directly changes the Context that
     * every instance passes on.
     */
    public TiebaManager(Context context) {
        mContext = context;
    }

    /**
     * Lazily creates one shared instance. After the first call, the context argument is not used
     * and the first context stays in effect.
     */
    public static TiebaManager instance(Context pContext) {
        if (_instance == null) {
            _instance = new TiebaManager(pContext);
        }
        return _instance;
    }

    /**
     * Replaces the delegate for all instances. Passing null makes every forwarding method do
     * nothing and makes loadEnterForumData return null.
     */
    public static void init(TiebaInterface intf) {
        _interface = intf;
    }

    // 对外接口方法
    public String loadEnterForumData() {
        LogUtil.i(TAG, "TiebaManager=loadEnterForumData()=");
        if (_interface != null) {
            return _interface.loadEnterForumData(mContext);
        }
        return null;
    }

    public void jumpToSearch() {
        LogUtil.i(TAG, "TiebaManager=jumpToSearch()=");
        if (_interface != null) {
            _interface.jumpToSearch(mContext);
        }
    }

    public void jumpToFrs(String forumName, String forumId) {
        LogUtil.i(TAG, "TiebaManager=jumpToFrs()=" + forumId);
        if (_interface != null) {
            _interface.jumpToFrs(mContext, forumName, forumId);
        }
    }

    public void jumpToEnterFourm() {
        LogUtil.i(TAG, "TiebaManager=jumpToEnterFourm()=");
        if (_interface != null) {
            _interface.jumpToEnterFourm(mContext);
        }
    }

    public void jumpToLogin() {
        LogUtil.i(TAG, "TiebaManager=jumpToLogin()=");
        if (_interface != null) {
            _interface.jumpToLogin(mContext);
        }
    }

    public void jumpToSquare() {
        LogUtil.i(TAG, "TiebaManager=jumpToSquare()=");
        if (_interface != null) {
            _interface.jumpToSquare(mContext);
        }
    }

    public void setFloating(boolean openFlag) {
        LogUtil.i(TAG, "TiebaManager=setFloating()=openFlag=" + openFlag);
        if (_interface != null) {
            _interface.setFloating(mContext, openFlag);
        }
    }
}
