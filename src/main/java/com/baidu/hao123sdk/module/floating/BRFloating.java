/*
 * Passes three floating-window broadcast actions to the owning FloatingMainView, whose
 * onReceiverBroadcast decides what each one does. The view creates and registers this receiver
 * while it sets itself up, and unregisters it through unRegister on reset, using the view's own
 * context both times.
 */
package com.baidu.hao123sdk.module.floating;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class BRFloating extends BroadcastReceiver {

	final FloatingMainView floatingMainView;
	public BRFloating(FloatingMainView floatingMainView) {
		this.floatingMainView = floatingMainView;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// An exception from the view's handler is printed and swallowed, so it never leaves
		// onReceive.
		try {
			floatingMainView.onReceiverBroadcast(context,intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void unRegister() {
		floatingMainView.mContext.unregisterReceiver(this);
	}

	public void register() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.baidu.hao123.action.FLOATING_MAINVIEW_SHOWING");
		filter.addAction("com.baidu.hao123.action.FLOATING_MAINVIEW_RESET");
		filter.addAction("com.baidu.hao123.action.FLOATING_MAINVIEW_TAB_CLICK");

		// Only the SDK itself sends these actions.
		if (android.os.Build.VERSION.SDK_INT >= 33) {
			floatingMainView.mContext.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			floatingMainView.mContext.registerReceiver(this, filter);
		}
	}

}
