package com.baidu.tieba.hao123;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.view.View;

import com.baidu.hao123sdk.module.floating.FloatingService;

/**
 * The host service of the floating-window SDK (FloatingManager starts and stops it by this
 * name): it hands its lifecycle, the ball's clicks and the SDK's one-second poll to the SDK's
 * FloatingService.
 */
public class TiebaFloatingService extends Service implements View.OnClickListener, Runnable,
        FloatingService.FloatingServiceCallback {
    private FloatingService floatingService;

    @Override
    public void onCreate() {
        super.onCreate();
        // Made before the SDK's onCreate runs. Every other callback assumes it exists.
        this.floatingService = FloatingService.instance(this, this);
        this.floatingService.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The restart mode is whatever the SDK returns.
        return this.floatingService.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return this.floatingService.onBind(intent);
    }

    @Override
    public void onDestroy() {
        // The SDK is torn down before the platform's onDestroy.
        this.floatingService.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        this.floatingService.onClick(v);
    }

    @Override
    public void run() {
        this.floatingService.run();
    }

    @Override
    public Runnable getRunnable() {
        // The SDK runs this object as its poll, and run() hands each tick back to the SDK.
        return this;
    }
}
