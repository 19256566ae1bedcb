/*
 * Handles two message codes on the looper it is given, using the download manager's context and
 * adInfo. Code 1 reports a download and registers the ad with the package receiver, presumably so
 * a later install can be matched. Code 2 reports that the app was opened.
 */
package com.baidu.dq.advertise.task;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class AdTaskHandler extends Handler {

	final ApkDownloadManager service;

	AdTaskHandler(ApkDownloadManager apkDownloadManager, Looper looper) {
		super(looper);

		service = apkDownloadManager;
	}

	@Override
	public void handleMessage(Message msg) {

		super.handleMessage(msg);

		if (msg.what == 1) {
			Context context = service.context;
			AdStatReporter.reportDownload(context, service.adInfo);
			ReceiverManager manager = ReceiverManager.getInstance();
			// Requires ReceiverManager.init to have run, because getReceiver returns null until
			// then.
			manager.getReceiver().addAdInfo(service.adInfo);
		}

		if (msg.what == 2) {
			Context context = service.context;
			AdStatReporter.reportOpenApp(context, service.adInfo);
		}
	}
}
