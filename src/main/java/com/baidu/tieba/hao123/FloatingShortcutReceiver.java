package com.baidu.tieba.hao123;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.baidu.hao123sdk.module.floating.FloatingManager;

/**
 * Hears the floating window's home-screen shortcut (ACForShortcut) and opens the window's main
 * panel.
 */
public class FloatingShortcutReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Every broadcast that reaches this receiver opens the panel. The intent is not read.
        FloatingManager.openFloating(context, true);
    }
}
