/*
 * Timer task that posts message 1 to the owning view's handler on each tick, so the hint refresh
 * runs on the handler's thread.
 */
package com.baidu.hao123sdk.module.floating;

import android.os.Message;

import java.util.TimerTask;

 class RefreshHotSearhWordTask extends TimerTask {
	
	final FloatingMainView floatingMainView;

	RefreshHotSearhWordTask(FloatingMainView floatingMainView) {
		this.floatingMainView = floatingMainView;
	}

	@Override
	public void run() {
		Message message = new Message();
		// 刷新热搜词消息
		message.what = 1;
		floatingMainView.mHandler.sendMessage(message);
	}
}
