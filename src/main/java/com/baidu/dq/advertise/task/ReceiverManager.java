/*
 * Holds one process-wide PackageReceiver that listens for package-added broadcasts. init must be
 * called with a Context before the receiver exists. Later init calls are no-ops that keep the
 * first context, and the receiver collects ad info from AdTaskHandler.
 */
package com.baidu.dq.advertise.task;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.baidu.dq.advertise.receiver.PackageReceiver;

public class ReceiverManager {

	private static ReceiverManager instance = null;

	private Boolean registered = false;

	private PackageReceiver receiver = null;

	private Context context = null;

	public static ReceiverManager getInstance() {

		if (instance == null) {
			instance = new ReceiverManager();
		}

		return instance;
	}

	/**
	 * Returns null until init or registerReceiver has run.
	 */
	public PackageReceiver getReceiver() {

		return receiver;
	}

	/**
	 * Uses the stored context, so calling this before init fails because the context is still
	 * null. The null check means it registers at most once.
	 */
	public void registerReceiver() {
		if (receiver == null) {
			receiver = new PackageReceiver();
			IntentFilter dappIntentFilter = new IntentFilter(
					Intent.ACTION_PACKAGE_ADDED);
			// Package broadcasts carry a "package:" data URI, and a filter without this scheme
			// would not match them.
			dappIntentFilter.addDataScheme("package");
			context.registerReceiver(receiver, dappIntentFilter);
		}
	}

	/**
	 * Synchronized so that concurrent first calls register the receiver only once.
	 */
	public synchronized void init(Context context) {
		if (!registered) {
			this.context = context;
			registerReceiver();
			registered = true;
		}
	}

}
