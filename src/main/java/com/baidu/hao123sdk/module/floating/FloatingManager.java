/*
 * Static entry points that turn the floating window on and off. init passes the Application to
 * Config and swallows any error. openFloating starts a service in another application package, by
 * explicit component, only while the stored "setting_floating" value is "open". The one-argument
 * form writes "open" first. closedFloating writes "close" and stops the same service, so later
 * openFloating(context, false) calls do nothing until it is reopened.
 */
package com.baidu.hao123sdk.module.floating;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.hao123sdk.common.Config;
import com.baidu.hao123sdk.common.db.Shared;
import com.baidu.hao123sdk.common.util.LogUtil;

public class FloatingManager {
  private static final String TAG = "FloatingManager";

  public static final String SHORTCUT_ACTION_KEY = "shortcut_action_key";
  public static final String SHORTCUT_ACTION_VALUE = "shortcut_action_value";

  public FloatingManager(Context context) {
  }

  public static void init(Application application) {
    if (application != null) {
      try {
        // Linkage errors and exceptions from Config.init are all caught, so initialisation never
        // throws to the host application.
        Config.init(application);
      } catch (NoClassDefFoundError e) {
      } catch (VerifyError e) {
      } catch (Exception e) {
      }
    }
  }

  // 打开悬浮窗
  public static void openFloating(Context context) {
    System.out.println("FloatingManager=openFloating()==");
    LogUtil.d(TAG, "FloatingManager=openFloating()==");
    Shared.getInstance(context).putString("hao123_settings", Shared.SHARED_MODE_PRIVATE,
            "setting_floating", "open");
    openFloating(context, false);
  }

  public static void openFloating(Context context, boolean isShow) {
    System.out.println("FloatingManager=openFloating()=isShow=");
    LogUtil.d(TAG, "FloatingManager=openFloating()=isShow=" + isShow);
    try {
      // An unset preference reads as "open", so the service starts unless it was explicitly
      // closed.
      String state = Shared.getInstance(context).getString("hao123_settings", Shared.SHARED_MODE_PRIVATE,
              "setting_floating", "open");
      LogUtil.d(TAG, "floating state:" + state);
      if (!TextUtils.isEmpty(state) && state.equals("open")) {
        Intent intent = new Intent("com.baidu.hao123.floatingservice");
        intent.setComponent(new ComponentName("com.baidu.tieba",
                "com.baidu.tieba.hao123.TiebaFloatingService"));
        // isShow only adds the shortcut extra; whether the service starts still depends on the
        // stored state.
        if (isShow) {
          intent.putExtra(SHORTCUT_ACTION_KEY, SHORTCUT_ACTION_VALUE);
        }
        context.startService(intent);
      }
    } catch (Exception e) {
      System.out.println("FloatingManager=openFloating()=e=" + e.toString());
      LogUtil.d(TAG, "=openFloating()=e=" + e);
    }
  }

  private static final String HAO123_PACKAGENAME = "com.baidu.hao123";

  private static final int HAO123_VERSIONCODE = 66;

  /**
   * 关闭悬浮窗
   */
  public static void closedFloating(Context context) {
    System.out.println("FloatingManager=closedFloating()==");
    LogUtil.d(TAG, "FloatingManager=closedFloating()==");
    // The closed state is saved before the service is stopped.
    Shared.getInstance(context).putString("hao123_settings", Shared.SHARED_MODE_PRIVATE,
            "setting_floating", "close");
    Intent intent = new Intent("com.baidu.hao123.floatingservice");
    intent.setComponent(new ComponentName("com.baidu.tieba",
            "com.baidu.tieba.hao123.TiebaFloatingService"));
    context.stopService(intent);
  }
}
