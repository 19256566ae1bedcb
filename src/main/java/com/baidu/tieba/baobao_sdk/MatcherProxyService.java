package com.baidu.tieba.baobao_sdk;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

/**
 * The app's side of the picture SDK's gate (BaobaoManager binds it): each message is answered on
 * its replyTo with what 0 and arg1 1, which lets the SDK open its screen.
 */
public class MatcherProxyService extends Service {
    /**
     * The handler runs on the main looper, so every answer is sent from the main thread.
     */
    private final Messenger messenger = new Messenger(new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // With no replyTo there is nowhere to answer, so the message is dropped.
            if (msg.replyTo == null) {
                return;
            }
            try {
                // This gives target null, what 0, arg1 1, arg2 0. The Messenger delivers it to the
                // sender's handler.
                msg.replyTo.send(Message.obtain(null, 0, 1, 0));
            } catch (RemoteException e) {
                // the SDK side is gone
            }
        }
    });

    @Override
    public IBinder onBind(Intent intent) {
        return this.messenger.getBinder();
    }
}
