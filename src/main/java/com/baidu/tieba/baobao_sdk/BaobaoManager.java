/*
 * Binds to MatcherProxyService, sends it an empty message whose replyTo is a local Messenger, and
 * waits for one reply. A reply with what 0 and arg1 1 starts BBSdk.startMatchImage with the stored
 * title and request code. The first reply handled unbinds and clears mContext, so later replies
 * and binds do nothing.
 */
package com.baidu.tieba.baobao_sdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import cn.peldarel.baobao.sdk.BBSdk;

public class BaobaoManager {
	/**
	 * 1.启动服务 2.传递SDK的Messenger(用于通信) 3.服务端接收到SDK的消息
	 * 4.服务端用Messenger将匹配结果返回给SDK
	 * 
	 * */
	Messenger mReplyMessenger;
	Messenger mClientMessenger;
	String mTitle;
	Context mContext;
	int mRequestCode;

	public BaobaoManager(Context context, String title, int requestCode) {
		mContext = context;
		mTitle = title;
		mRequestCode = requestCode;
		// The no-argument Handler uses the constructing thread's Looper, so the constructor must
		// run on a thread that has one.
		mClientMessenger = new Messenger(new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (mContext == null)
					return;
				if (isMsgValid(msg)) {
					BBSdk.startMatchImage(mContext, mTitle, mRequestCode);
				}
				// Unbinding runs whether or not the reply was valid.
				mContext.unbindService(mClientConnection);
				// 此行代码保证startMatchImage只被唤起一次
				mContext = null;

			}

			private boolean isMsgValid(Message msg) {
				// Only what 0 with arg1 1 passes; what 0 with arg1 2 is rejected, as is null.
				return (msg == null || msg.what != 0
						|| msg.arg1 != 1) ? false : true;
			}
		});
	}

	public void doBindRemoteService() {

		// Once a reply has cleared mContext, this call does nothing.
		if (mContext != null) {
			Intent intent = new Intent();
			intent.setClass(mContext, MatcherProxyService.class);
			mContext.bindService(intent, mClientConnection,
					Context.BIND_AUTO_CREATE);
		}
	}

	ServiceConnection mClientConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName className, IBinder service) {
			if (service != null) {
				mReplyMessenger = new Messenger(service);
				if (mReplyMessenger != null) {
					// Only replyTo is set; what and the arguments keep their default zero values.
					Message msg = Message.obtain();
					msg.replyTo = mClientMessenger;
					try {
						mReplyMessenger.send(msg);
					} catch (RemoteException e1) {
						e1.printStackTrace();
					}
				}
			}

		}

		@Override
		public void onServiceDisconnected(ComponentName className) {

		}
	};
}
